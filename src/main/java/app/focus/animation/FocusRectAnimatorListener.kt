/*
 * Forwards each frame of a ValueAnimator to a FocusRectView as its focus colour.
 */
package app.focus.animation

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener

import ly.img.android.acs.FocusRectView

class FocusRectAnimatorListener(private val focusRectView: FocusRectView) : AnimatorUpdateListener {
    /**
     * The cast needs an Int-valued animator; any other animated type throws here.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val color = animation.animatedValue as Int
        focusRectView.setFocusColor(color)
    }
}
