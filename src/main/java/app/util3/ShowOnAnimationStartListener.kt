/*
 * An animator listener that makes the view VISIBLE as the animation starts and then runs onStart.
 */
package app.util3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShowOnAnimationStartListener(
    private val view: View,
    private val onStart: () -> Unit
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        view.visibility = View.VISIBLE
        onStart()
    }
}
