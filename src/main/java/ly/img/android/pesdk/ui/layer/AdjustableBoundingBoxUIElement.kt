// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * The frame around a selected sprite: an outline with a handle on every corner and the adjust
 * handle (id [ELEMENT_ADJUST]) in the middle of the right edge, which changes the width.
 */
open class AdjustableBoundingBoxUIElement : UIGroupElement() {

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }

    private val corners = List(4) { EdgeUIElement().also { elements.add(it) } }

    private val adjustElement = EdgeUIElement().also {
        it.id = ELEMENT_ADJUST
        elements.add(it)
    }

    /** Places the handles on the corners and the right edge of a box of the given size. */
    override fun onSize(width: Float, height: Float) {
        corners[0].setPos(0f, 0f)
        corners[1].setPos(width, 0f)
        corners[2].setPos(0f, height)
        corners[3].setPos(width, height)
        adjustElement.setPos(width, height / 2f)
    }

    override fun onDraw(canvas: Canvas) {
        framePaint.strokeWidth = uiDensity
        canvas.drawRect(0f, 0f, worldWidth, worldHeight, framePaint)
        super.onDraw(canvas)
    }

    companion object {
        @JvmField
        val ELEMENT_ADJUST = generateID()
    }
}
