// Used by CameraPreviewActivity and the focus, brush and filter tool panels.
package ly.img.android.pesdk.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * An animator listener for alpha fades of [view]: the view is made visible when the fade starts,
 * and once it ends the visibility follows the alpha, so a view faded out to 0 becomes invisible.
 */
class SetVisibilityAfterAnimation(private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = if (view.alpha == 0f) View.INVISIBLE else View.VISIBLE
    }
}
