// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * A round handle on the edge or corner of a bounding box, drawn as a white dot with an outline.
 */
open class EdgeUIElement : TouchableUIElement() {

    /** The radius of the dot in density-independent pixels. */
    open val radiusInDp: Float = 6f

    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
        alpha = 0x40
    }

    init {
        relativePivot[0] = 0.5f
        relativePivot[1] = 0.5f
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        val radius = radiusInDp * uiDensity
        outlinePaint.strokeWidth = uiDensity
        canvas.drawCircle(0f, 0f, radius, paint)
        canvas.drawCircle(0f, 0f, radius, outlinePaint)
    }
}
