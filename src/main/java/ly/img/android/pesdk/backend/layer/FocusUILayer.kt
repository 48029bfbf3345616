// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.layer.base.UILayer
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.FocusSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.TransformedMotionEvent
import ly.img.android.pesdk.utils.TransformedVector

/**
 * The stage UI of the focus tool: while it is active it shows the sharp area (inner circle) and
 * the end of the blur transition (outer circle), and dragging moves the focus point.
 */
class FocusUILayer(stateHandler: StateHandler) : UILayer(stateHandler) {

    private val focusSettings: FocusSettings by lazy { stateHandler[FocusSettings::class] }
    private val loadState: LoadState by lazy { stateHandler[LoadState::class] }

    private val focusPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }

    override fun isRelativeToCrop(): Boolean = false

    @OnEvent("EditorShowState.TRANSFORMATION")
    fun onTransformationUpdated(showState: EditorShowState) {
        onWorldTransformationChanged(showState)
        postInvalidateUi()
    }

    @OnEvent("FocusSettings.POSITION", "FocusSettings.GRADIENT_RADIUS")
    fun onFocusAdjust() {
        postInvalidateUi()
    }

    @OnEvent("FocusSettings.INTENSITY")
    fun onFocusIntensityChanged() {
        render()
    }

    @OnEvent("FocusSettings.MODE")
    fun onFocusModeChanged() {
        postInvalidateUi()
        render()
    }

    /** The focus point and radii in screen coordinates. */
    private fun obtainFocusVector(radius: Double): TransformedVector = TransformedVector.obtain().also {
        val size = loadState.sourceSize
        it.updateTransformation(imageToScreenUITransformation, size.width, size.height)
        it.setRelativeSource(focusSettings.focusX, focusSettings.focusY, radius, focusSettings.focusAngle)
    }

    override fun onDrawUI(canvas: Canvas) {
        super.onDrawUI(canvas)
        if (!isActive || focusSettings.focusMode == FocusSettings.MODE.NO_FOCUS) return
        focusPaint.strokeWidth = uiDensity
        for (radius in doubleArrayOf(focusSettings.focusInnerRadius, focusSettings.focusOuterRadius)) {
            val vector = obtainFocusVector(radius)
            canvas.drawCircle(vector.destinationPositionX, vector.destinationPositionY, vector.destinationRadius, focusPaint)
            vector.recycle()
        }
    }

    override fun onMotionEvent(event: TransformedMotionEvent) {
        super.onMotionEvent(event)
        if (!isActive || event.pointerCount != 1 || event.isRelease) return
        // The event positions are in image coordinates; the focus point is relative to the image.
        val size = loadState.sourceSize
        if (size.width <= 0 || size.height <= 0) return
        val position = event.getPosition(0)
        focusSettings.setFocusPosition(
            (position[0] / size.width).toDouble(),
            (position[1] / size.height).toDouble(),
            focusSettings.focusAngle,
            focusSettings.focusInnerRadius,
            focusSettings.focusOuterRadius
        )
    }
}
