// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.layer.base

import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested

/**
 * A layer drawn into the image with OpenGL (text, sticker, frame ...); the layer combine
 * operation calls [glDrawLayer] for every requested region.
 */
abstract class GlLayer(stateHandler: StateHandler) : GlLayerBase(stateHandler) {

    /** Draws the layer into the current frame buffer for [requested]. */
    abstract fun onDrawLayer(requested: Requested)

    /** Whether the layer is drawn now. */
    open fun shouldDrawLayer(): Boolean = isEnabled

    /** Sets the layer up if needed and draws it; returns false if it could not draw yet. */
    fun glDrawLayer(requested: Requested): Boolean {
        if (!setupIfNeeded()) return false
        if (shouldDrawLayer()) {
            startDraw()
            onDrawLayer(requested)
        }
        return true
    }
}
