// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.animation.Animator

/**
 * An Animator.AnimatorListener made of the given blocks; events without a block are not handled.
 */
class AnimatorListener(
    private val inStart: ((Animator) -> Unit)? = null,
    private val inEnd: ((Animator) -> Unit)? = null,
    private val inCancel: ((Animator) -> Unit)? = null,
    private val inRepeat: ((Animator) -> Unit)? = null
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        inStart?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        inEnd?.invoke(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
        inCancel?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        inRepeat?.invoke(animation)
    }
}
