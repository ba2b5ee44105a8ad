/*
 * Makes the view visible and starts a circular reveal from its centre, over duration milliseconds.
 * A 200×100 view ends at radius 200, beyond its 112 half-diagonal, so the view is fully covered.
 */
package view.reveal

import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.max

class CircularRevealRunnable(val view: View, val duration: Long) : Runnable {

    override fun run() {
        // createCircularReveal throws on a detached view, so the reveal is skipped when the view
        // is not attached.
        if (view.isAttachedToWindow) {
            view.visibility = View.VISIBLE
            ViewAnimationUtils.createCircularReveal(
                view, view.width / 2, view.height / 2,
                0f, max(view.width, view.height).toFloat()
            ).apply { this.duration = this@CircularRevealRunnable.duration }
                .start()
        }
    }
}
