// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.views.abstracts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * a view of the editor UI: while it is attached to a window it is registered at the editor's
 * StateHandler (found through its context), so its @OnEvent methods get the state events.
 */
open class ImgLyUIView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    @JvmField
    protected val uiDensity: Float = context.resources.displayMetrics.density

    /** The StateHandler of the editor this view is shown in. */
    val stateHandler: StateHandler by lazy { StateHandler.findInViewContext(context) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            onAttachedToUI(stateHandler)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            onDetachedFromUI(stateHandler)
        }
    }

    /** Called when the view is attached; registers its event methods. */
    open fun onAttachedToUI(stateHandler: StateHandler) {
        stateHandler.registerSettingsEventListener(this)
    }

    /** Called when the view is detached; unregisters its event methods. */
    open fun onDetachedFromUI(stateHandler: StateHandler) {
        stateHandler.unregisterSettingsEventListener(this)
    }
}
