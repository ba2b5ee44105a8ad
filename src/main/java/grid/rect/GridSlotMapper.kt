package grid.rect

import android.graphics.Rect
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager

class GridSlotMapper(
    val layoutManager: SpannedGridLayoutManager,
    val orientation: SpannedGridLayoutManager.Orientation
) {

    /**
     * Starts with a single free rect, layoutManager.spanCount across and Int.MAX_VALUE along the scroll
     * direction.
     */
    val freeRects = mutableListOf<Rect>().apply {
        add(
            if (orientation == SpannedGridLayoutManager.Orientation.VERTICAL)
                Rect(0, 0, layoutManager.spanCount, Int.MAX_VALUE)
            else
                Rect(0, 0, Int.MAX_VALUE, layoutManager.spanCount)
        )
    }

    val rectsByPosition = mutableMapOf<Int, Rect>()
    /**
     * Orders row then column when vertical, column then row when horizontal.
     */
    val rectComparator = Comparator<Rect> { rect, otherRect ->
        val isLess = when (orientation) {
            SpannedGridLayoutManager.Orientation.VERTICAL -> if (rect.top == otherRect.top) rect.left < otherRect.left else rect.top < otherRect.top
            SpannedGridLayoutManager.Orientation.HORIZONTAL -> if (rect.left == otherRect.left) rect.top < otherRect.top else rect.left < otherRect.left
        }

        if (isLess) -1 else 1
    }

    val spanCache = mutableMapOf<Any, Any>()

    // Returns the cached rect for the position, or one placed at the first free rect the span fits into,
    // which is then cached and taken out of the free rects.
    fun findRect(position: Int, spanSize: SpanSize): Rect {
        return rectsByPosition.getOrPut(position) {
            // first throws NoSuchElementException when no free rect can hold the span.
            val existingFreeRect = freeRects.first {
                val placeToTest =
                    Rect(it.left, it.top, it.left + spanSize.width, it.top + spanSize.height)
                // contains needs placeToTest to lie entirely inside the free rect.
                val fits = it.contains(placeToTest)
                fits
            }
            val placeToOccupy = Rect(
                existingFreeRect.left,
                existingFreeRect.top,
                existingFreeRect.left + spanSize.width,
                existingFreeRect.top + spanSize.height
            )
            // Each free rect it overlaps gives way to its parts beside the taken cells; a part that
            // lies inside another is dropped.
            val free = mutableListOf<Rect>()
            for (freeRect in freeRects) {
                if (!Rect.intersects(freeRect, placeToOccupy)) { free.add(freeRect); continue }
                if (placeToOccupy.left > freeRect.left) free.add(Rect(freeRect.left, freeRect.top, placeToOccupy.left, freeRect.bottom))
                if (placeToOccupy.right < freeRect.right) free.add(Rect(placeToOccupy.right, freeRect.top, freeRect.right, freeRect.bottom))
                if (placeToOccupy.top > freeRect.top) free.add(Rect(freeRect.left, freeRect.top, freeRect.right, placeToOccupy.top))
                if (placeToOccupy.bottom < freeRect.bottom) free.add(Rect(freeRect.left, placeToOccupy.bottom, freeRect.right, freeRect.bottom))
            }
            freeRects.clear()
            freeRects.addAll(free.filter { inner -> free.none { it !== inner && it.contains(inner) } }.sortedWith(rectComparator))
            placeToOccupy
        }
    }

    fun getLaneCount(): Int {
        val fullSize: Int
        val paddings: Int
        if (orientation == SpannedGridLayoutManager.Orientation.VERTICAL) {
            fullSize = layoutManager.width - layoutManager.paddingRight
            paddings = layoutManager.paddingLeft
        } else {
            fullSize = layoutManager.height - layoutManager.paddingBottom
            paddings = layoutManager.paddingTop
        }

        // Integer division drops the remainder; with fullSize 1000, paddings 40 and
        // layoutManager.spanCount 100 this gives 9.
        return (fullSize - paddings) / layoutManager.spanCount
    }
}
