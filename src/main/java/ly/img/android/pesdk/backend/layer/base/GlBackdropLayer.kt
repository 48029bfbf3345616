// A backdrop layer of the layer combine operation, next to GlLayer.
package ly.img.android.pesdk.backend.layer.base

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested

/**
 * A layer that blends with what was drawn below it (for example an overlay with a blend mode):
 * when [needBackdrop] is true the layer combine operation hands the image drawn so far to
 * [glDrawLayer] as backdrop texture, while the layer draws into a copy of it.
 */
abstract class GlBackdropLayer(stateHandler: StateHandler) : GlLayerBase(stateHandler) {

    /** Whether the next draw needs the backdrop; without it null is passed. */
    open fun needBackdrop(): Boolean = true

    /** Draws the layer for [requested]; [backdrop] holds the image below it, if asked for. */
    abstract fun onDrawLayer(requested: Requested, backdrop: GlTexture?)

    /** Whether the layer is drawn now. */
    open fun shouldDrawLayer(): Boolean = isEnabled

    /** Sets the layer up if needed and draws it; returns false if it could not draw yet. */
    fun glDrawLayer(requested: Requested, backdrop: GlTexture?): Boolean {
        if (!setupIfNeeded()) return false
        if (shouldDrawLayer()) {
            startDraw()
            onDrawLayer(requested, backdrop)
        }
        return true
    }
}
