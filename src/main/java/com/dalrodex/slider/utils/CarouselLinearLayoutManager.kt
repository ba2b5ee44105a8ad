/*
 * A horizontal LinearLayoutManager that, when scaleEnabled is set, rescales its children after
 * every layout pass and every scroll. onLayoutChildren reuses the scroll path with a zero offset,
 * so the scaling also applies when nothing moves.
 */
package com.dalrodex.slider.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CarouselLinearLayoutManager(context: Context?) : LinearLayoutManager(context, HORIZONTAL, false) {
    var shrinkAmount = 0f
    var useOwnWidth = false
    var scaleEnabled = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // A zero-offset scroll moves nothing but still triggers scaleChildren.
        scrollHorizontallyBy(0, recycler, state)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        if (scaleEnabled) {
            scaleChildren()
        }
        return scrolled
    }

    // Shrinks each child linearly with its distance from the middle, by at most shrinkAmount.
    private fun scaleChildren() {
        try {
            for (i in 0 until childCount) {
                val child = getChildAt(i) ?: continue
                // The child's horizontal centre in parent coordinates.
                val childPosition = child.left + (child.right - child.left) / 2.0f
                val widthReference = (if (useOwnWidth) child.right - child.left else width).toFloat()
                val middle = widthReference / 2.0f
                val d = 0.75f * middle
                // With width 1000, middle is 500 and d is 375; with shrinkAmount 0.2, a child
                // centred at 500 keeps scale 1, one at 312.5 gets 0.9, and one at 100 or beyond is
                // clamped to 0.8.
                val scale = 1.0f + (1.0f - shrinkAmount - 1.0f) * (Math.min(d, Math.abs(middle - childPosition)) - 0.0f) / (d - 0.0f)
                child.scaleX = scale
                child.scaleY = scale
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
