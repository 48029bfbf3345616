// Stands for the photo editor SDK's piece of the same name (used by TextDesignGlLayer).
package ly.img.android.pesdk.backend.text_design.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.random.PseudoRandom
import ly.img.android.pesdk.backend.text_design.layout.TextDesign
import ly.img.android.pesdk.backend.text_design.model.SizeValue
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayoutData

/**
 * Lays a text out with a [TextDesign] ([createLayout]) in a width of [LAYOUT_WIDTH] units and
 * draws the result, scaled to any width, with its background ([drawToCanvas]).
 */
class TextDesignRenderer(private val stateHandler: StateHandler) {

    private var layoutData: TextDesignLayoutData? = null
    private var seed: Long = 0L

    /** True once [createLayout] made a layout. */
    val hasLayout: Boolean
        get() = layoutData != null

    /** Lays [text] out with [textDesign]; [seed] makes the random choices of the design repeatable. */
    fun createLayout(textDesign: TextDesign, text: String, seed: Long) {
        this.seed = seed
        textDesign.bindStateHandler(stateHandler)
        textDesign.setSeed(seed)
        layoutData = textDesign.generateLayoutData(text, LAYOUT_WIDTH)
    }

    /** The height of the layout in layout units: the insets, the rows and the spacing between them. */
    private fun layoutHeight(data: TextDesignLayoutData): Float {
        val rowsHeight = data.rows.sumOf { it.size.height.toDouble() }.toFloat()
        val spacing = data.relativeLineSpacing * data.width * (data.rows.size - 1).coerceAtLeast(0)
        return rowsHeight + spacing + (data.relativeInsets.top + data.relativeInsets.bottom) * data.width
    }

    /** The width to height ratio of the layout; 1 without a layout. */
    fun calculateAspect(): Float {
        val data = layoutData ?: return 1f
        val height = layoutHeight(data)
        return if (height > 0f) data.width / height else 1f
    }

    /**
     * Draws the layout [width] pixels wide at the canvas origin in [color]. [inverted] cuts the
     * text out of a filled background instead of drawing it.
     */
    fun drawToCanvas(canvas: Canvas, width: Float, color: Int, inverted: Boolean) {
        val data = layoutData ?: return
        val scale = width / data.width
        val height = layoutHeight(data)
        canvas.save()
        canvas.scale(scale, scale)
        if (inverted) {
            canvas.drawRect(0f, 0f, data.width, height, Paint().also { it.color = color })
            val cutPaint = Paint().also { it.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) }
            canvas.saveLayer(0f, 0f, data.width, height, cutPaint)
            drawContent(canvas, data, color)
            canvas.restore()
        } else {
            drawContent(canvas, data, color)
        }
        canvas.restore()
    }

    private fun drawContent(canvas: Canvas, data: TextDesignLayoutData, color: Int) {
        data.background?.render(canvas, SizeValue(data.width, layoutHeight(data)), data.relativeInsets, color, PseudoRandom(seed))
        canvas.save()
        canvas.translate(data.relativeInsets.left * data.width, data.relativeInsets.top * data.width)
        for (row in data.rows) {
            row.attributes = row.attributes.copy(tintColor = color, textColor = color)
            row.willRender(canvas)
            row.render(canvas)
            canvas.translate(0f, row.size.height + data.relativeLineSpacing * data.width)
        }
        canvas.restore()
    }

    companion object {
        /** The width the layouts are made in; drawing scales them to the wanted width. */
        const val LAYOUT_WIDTH = 1000f
    }
}
