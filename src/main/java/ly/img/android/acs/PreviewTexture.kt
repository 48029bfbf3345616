// Used by CameraPreviewActivity and CameraView.
package ly.img.android.acs

import android.content.Context
import ly.img.android.acs.opengl.renderer.PreviewRenderer
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * The camera preview of an editor screen: it holds the [renderer] that draws the camera frames
 * through the editor's filters into the [CameraView] it is attached to.
 */
class PreviewTexture(context: Context) {

    /** The state handler of the editor that [context] belongs to. */
    val stateHandler: StateHandler = StateHandler.findInViewContext(context)

    private val camera: Camera = Camera[context]

    /** Draws the preview; set when the texture is attached to a view (see [attachTo]). */
    internal lateinit var renderer: PreviewRenderer
        private set

    /** Renders into [view] from now on. */
    internal fun attachTo(view: StageView) {
        renderer = PreviewRenderer(camera, view, stateHandler)
    }
}
