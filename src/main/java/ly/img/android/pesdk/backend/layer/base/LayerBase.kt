// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.layer.base

import android.graphics.Canvas
import android.graphics.Rect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.TransformedMotionEvent

/**
 * A layer of the editor stage: it knows where the image is shown (the image rect,
 * [imageToScreenUITransformation]), draws its UI on the stage canvas, gets the touches while it
 * is active, and asks for a new preview frame with [render].
 */
abstract class LayerBase(val stateHandler: StateHandler) : LayerI {

    protected val showState: EditorShowState by lazy { stateHandler[EditorShowState::class] }

    @JvmField
    protected val uiDensity: Float = stateHandler.context?.resources?.displayMetrics?.density
        ?: android.content.res.Resources.getSystem().displayMetrics.density

    /** Disabled layers are neither drawn nor touched. */
    var isEnabled: Boolean = true

    /** True between [onActivated] and [onDeactivated]. */
    var isActive: Boolean = false
        private set

    /** The area of the stage that shows the image, in stage pixels. */
    private val shownImageRect = Rect()

    private var stageWidth = 0
    private var stageHeight = 0

    /** Maps image coordinates to stage (screen) coordinates. */
    protected val imageToScreenUITransformation: Transformation = Transformation.permanent()

    /** True when rendering runs without a screen, for example in a background export. */
    val isHeadlessRenderer: Boolean
        get() = stateHandler.context == null

    /** Asks for a new frame of the preview, with this layer drawn again. */
    fun render() {
        showState.callPreviewDirty()
    }

    /** Asks for the UI overlay of the stage to be drawn again, for example after a handle moved. */
    fun postInvalidateUi() {
        showState.triggerUiOverlayRedraw()
    }

    /** The image was moved or zoomed on the stage. */
    open fun onWorldTransformationChanged(showState: EditorShowState) {
        val transformation = showState.obtainCanvasTransformation()
        imageToScreenUITransformation.set(transformation)
        transformation.recycle()
    }

    override fun onSizeChanged(width: Int, height: Int) {
        stageWidth = width
        stageHeight = height
    }

    override fun setImageRect(rect: Rect) {
        shownImageRect.set(rect)
        onWorldTransformationChanged(showState)
    }

    /** The layer gets the touches from now on. */
    open fun onActivated() {
        isActive = true
    }

    /** The layer no longer gets the touches. */
    open fun onDeactivated() {
        isActive = false
    }

    /** The layer was put on the stage of the editor UI. */
    open fun onAttachedToUI(stateHandler: StateHandler) {
        stateHandler.registerSettingsEventListener(this)
    }

    /** The layer was taken off the stage of the editor UI. */
    open fun onDetachedFromUI(stateHandler: StateHandler) {
        stateHandler.unregisterSettingsEventListener(this)
    }

    /** The settings of the layer were bound again; the layer is drawn anew. */
    open fun onRebound() {
        render()
    }

    override fun onDetached() {
        isActive = false
    }

    /** Whether a touch can select this layer. */
    open fun isSelectable(): Boolean = isEnabled

    /**
     * Draws the UI of the layer (handles, frames) on the stage canvas. The base layer has no UI
     * elements of its own; layers with UI draw it here.
     */
    open fun onDrawUI(canvas: Canvas) = Unit

    /** Whether the layer draws UI (handles, frames) in [onDrawUI] over the image. */
    var willDrawUi: Boolean = false

    /** A touch on the stage while the layer is active; a click goes to [doRespondOnClick]. */
    open fun onMotionEvent(event: TransformedMotionEvent) {
        if (event.hasClicked()) {
            doRespondOnClick(event)
        }
    }

    /** A click on the stage; returns true when the layer handled it. */
    open fun doRespondOnClick(event: TransformedMotionEvent): Boolean = isSelectable() && isActive
}
