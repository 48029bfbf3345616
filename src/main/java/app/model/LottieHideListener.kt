/*
 * Animator listener that hides the given Lottie view when its animation ends or is cancelled. It
 * leaves the view untouched on start and repeat.
 */
package app.model

import android.animation.Animator
import app.util3.setVisible
import com.airbnb.lottie.LottieAnimationView

class LottieHideListener(val lottieView: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
        lottieView.setVisible(false)
    }

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        lottieView.setVisible(false)
    }
}
