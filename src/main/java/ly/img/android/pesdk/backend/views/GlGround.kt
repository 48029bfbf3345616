// The GL view that shows the editor's result.
package ly.img.android.pesdk.backend.views

import android.content.Context
import android.util.AttributeSet
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUITextureView

/**
 * Base of the preview display of the editor. While attached to a window it is the
 * [EditorShowState.currentPreviewDisplay], so an export started with
 * EditorSaveState.saveResult runs inside its render loop instead of headless: [startExport]
 * requests the next frame, and the export chunks are done by the operator chain that the
 * subclass draws in [onDrawGl].
 */
abstract class GlGround @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImgLyUITextureView(context, attrs, defStyleAttr) {

    private val showState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            showState.currentPreviewDisplay = this
        }
    }

    override fun onDetachedFromWindow() {
        if (!isInEditMode && showState.currentPreviewDisplay === this) {
            showState.currentPreviewDisplay = null
        }
        super.onDetachedFromWindow()
    }

    /** Starts the export in this display: the next frames drive the saver until it is done. */
    open fun startExport() {
        render()
    }
}
