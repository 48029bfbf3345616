/*
 * Animates a view's rotation from start to end degrees with SmoothInterpolator. It skips the
 * animation when the view already sits at end.
 */
package app.model

import android.animation.ObjectAnimator
import android.view.View
import app.anim.AnimationInterpolator as SmoothInterpolator

fun View.animateRotation(start: Float, end: Float) {
    if (this.rotation == end) return
    val animator = ObjectAnimator.ofFloat(this, View.ROTATION, start, end)
    animator.interpolator = SmoothInterpolator()
    animator.start()
}
