/*
 * Handles a fling on a target view. If the fling was long or fast enough, it slides the view
 * off-screen in the fling direction while fading it out. When that animation ends, it runs the
 * callback. Returning true tells the caller the gesture was consumed.
 */
package app.swipe

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.abs
import kotlin.math.absoluteValue

class SwipeDismissGestureListener(
    context: Context,
    private val target: View,
    private val onFlingCallback: () -> Unit
) :
    GestureDetector.SimpleOnGestureListener() {

    private val maxFlingVelocity =
        ViewConfiguration.get(context).scaledMaximumFlingVelocity

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Speed is taken as a fraction of the platform's maximum fling velocity, horizontal only.
        // With a maximum of 8000 px/s, any fling faster than 800 px/s dismisses, whatever the
        // distance.
        val velocityRatio = (abs(velocityX.toDouble()) / maxFlingVelocity).toFloat()
        // A null start event counts as x = 0, so the distance is then measured from the screen's
        // left edge.
        val diffX = e2.rawX - (e1?.rawX ?: 0f)
        val isDismissibleDistance = diffX.absoluteValue > target.width / 4
        val isDismissibleVelocity = velocityRatio > 0.1
        if (isDismissibleDistance || isDismissibleVelocity) {
            // The direction comes from the distance, not the velocity sign. A zero distance goes
            // left.
            val toX = if (diffX > 0) target.width.toFloat() else -target.width.toFloat()

            val transX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, toX)
            val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f)
            val animator = ObjectAnimator.ofPropertyValuesHolder(target, transX, alpha)
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    onFlingCallback.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
            animator.start()
            return true
        }
        return false
    }
}
