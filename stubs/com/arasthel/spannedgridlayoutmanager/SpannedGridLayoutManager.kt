/*
 * Stand-in for the SpannedGridLayoutManager library (com.arasthel), which no registry serves:
 * a small working grid layout manager. Each item takes the cells its SpanSize asks for, placed at
 * the first free spot (grid.rect.GridSlotMapper); the list scrolls along the orientation and
 * reports its scroll position, so the list can tell when its end is reached.
 */
package com.arasthel.spannedgridlayoutmanager

import androidx.recyclerview.widget.RecyclerView
import grid.rect.GridSlotMapper
import grid.rect.SpanSize

open class SpannedGridLayoutManager(val orientation: Orientation, val spanCount: Int) : RecyclerView.LayoutManager() {

    enum class Orientation { VERTICAL, HORIZONTAL }

    class SpanSizeLookup(private val lookupFunction: ((Int) -> SpanSize)?) {
        fun getSpanSize(position: Int): SpanSize = lookupFunction?.invoke(position) ?: SpanSize(1, 1)
    }

    var spanSizeLookup: SpanSizeLookup? = null
        set(value) {
            field = value
            requestLayout()
        }

    private var scroll = 0
    private var cellSize = 0
    private var contentEnd = 0

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollVertically() = orientation == Orientation.VERTICAL

    override fun canScrollHorizontally() = orientation == Orientation.HORIZONTAL

    private fun vertical() = orientation == Orientation.VERTICAL

    private fun viewport() = if (vertical()) height - paddingTop - paddingBottom else width - paddingLeft - paddingRight

    /** Places every item in cells: the mapper finds the spot and takes it. */
    private fun placeItems(count: Int): GridSlotMapper {
        val mapper = GridSlotMapper(this, orientation)
        for (position in 0 until count) {
            val span = spanSizeLookup?.getSpanSize(position) ?: SpanSize(1, 1)
            val size = if (vertical()) SpanSize(minOf(span.width, spanCount), span.height)
                       else SpanSize(span.width, minOf(span.height, spanCount))
            mapper.findRect(position, size)
        }
        return mapper
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0 || spanCount <= 0) {
            scroll = 0
            return
        }
        val mapper = placeItems(itemCount)
        cellSize = (if (vertical()) width - paddingLeft - paddingRight else height - paddingTop - paddingBottom) / spanCount
        contentEnd = (mapper.rectsByPosition.values.maxOf { if (vertical()) it.bottom else it.right }) * cellSize
        scroll = scroll.coerceIn(0, maxOf(0, contentEnd - viewport()))
        for ((position, cells) in mapper.rectsByPosition) {
            val start = (if (vertical()) cells.top else cells.left) * cellSize - scroll
            val end = (if (vertical()) cells.bottom else cells.right) * cellSize - scroll
            if (end < 0 || start > viewport()) continue
            val view = recycler.getViewForPosition(position)
            addView(view)
            val w = cells.width() * cellSize
            val h = cells.height() * cellSize
            view.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(w, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(h, android.view.View.MeasureSpec.EXACTLY))
            val left = paddingLeft + if (vertical()) cells.left * cellSize else start
            val top = paddingTop + if (vertical()) start else cells.top * cellSize
            layoutDecorated(view, left, top, left + w, top + h)
        }
    }

    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val target = (scroll + delta).coerceIn(0, maxOf(0, contentEnd - viewport()))
        val moved = target - scroll
        scroll = target
        onLayoutChildren(recycler, state)
        return moved
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) = scrollBy(dy, recycler, state)

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) = scrollBy(dx, recycler, state)

    override fun computeVerticalScrollOffset(state: RecyclerView.State) = if (vertical()) scroll else 0

    override fun computeVerticalScrollExtent(state: RecyclerView.State) = if (vertical()) viewport() else 0

    override fun computeVerticalScrollRange(state: RecyclerView.State) = if (vertical()) contentEnd else 0

    override fun computeHorizontalScrollOffset(state: RecyclerView.State) = if (vertical()) 0 else scroll

    override fun computeHorizontalScrollExtent(state: RecyclerView.State) = if (vertical()) 0 else viewport()

    override fun computeHorizontalScrollRange(state: RecyclerView.State) = if (vertical()) 0 else contentEnd

    override fun scrollToPosition(position: Int) {
        if (spanCount > 0 && position in 0 until itemCount) {
            val cells = placeItems(position + 1).rectsByPosition[position]!!
            scroll = (if (vertical()) cells.top else cells.left) * cellSize
            requestLayout()
        }
    }
}
