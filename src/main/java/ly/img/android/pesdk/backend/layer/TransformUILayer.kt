// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import ly.img.android.pesdk.backend.layer.base.UILayer
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.TransformedMotionEvent

/**
 * The stage UI of the transform tool: while the tool is active it outlines the crop, and dragging
 * on the stage moves the crop over the image.
 */
class TransformUILayer(stateHandler: StateHandler, private val settings: TransformSettings) : UILayer(stateHandler) {

    private val cropPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f * uiDensity
    }

    private var lastX = 0f
    private var lastY = 0f

    override fun isRelativeToCrop(): Boolean = false

    override fun onDrawUI(canvas: Canvas) {
        super.onDrawUI(canvas)
        if (!isActive) return
        val crop = settings.obtainFitRect(imageToScreenUITransformation)
        canvas.drawRect(crop, cropPaint)
        crop.recycle()
    }

    override fun onMotionEvent(event: TransformedMotionEvent) {
        super.onMotionEvent(event)
        if (!isActive || event.pointerCount != 1) return
        // The event positions are in image coordinates, so the move is applied to the crop as is.
        val position = event.getPosition(0)
        if (!event.isCheckpoint && !event.isRelease) {
            settings.translateCrop(position[0] - lastX, position[1] - lastY)
            postInvalidateUi()
        }
        lastX = position[0]
        lastY = position[1]
    }
}
