/*
 * An animator listener that, once the animation ends, sets the view to GONE and then runs the
 * onFinished callback.
 */
package app.util3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideOnAnimationEndListener(
    private val view: View,
    private val onFinished: () -> Unit
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        super.onAnimationEnd(animation, isReverse)
        view.visibility = View.GONE
        onFinished()
    }
}
