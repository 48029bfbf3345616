// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * An animator listener that puts [views] on a hardware layer while the animation runs and gives
 * them back their previous layer type afterwards.
 */
class SetHardwareAnimatedViews(vararg views: View?) : AnimatorListenerAdapter() {
    private val views: List<View> = views.filterNotNull()
    private val previousLayerTypes = IntArray(this.views.size)

    override fun onAnimationStart(animation: Animator) {
        views.forEachIndexed { index, view ->
            previousLayerTypes[index] = view.layerType
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        views.forEachIndexed { index, view ->
            view.setLayerType(previousLayerTypes[index], null)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        onAnimationEnd(animation)
    }
}
