/*
 * Draws a text range as a replacement span whose glyphs are vertically centered in the line box
 * between top and bottom, optionally recolored from a wrapped ForegroundColorSpan. getSize reports
 * the paint's own font metrics and measured width, so the line keeps its normal height and the
 * span keeps the text's natural width. draw then places the baseline itself and ignores the
 * supplied y.
 */
package app.model

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ForegroundColorSpan
import android.text.style.ReplacementSpan

class CenteredColorSpan(
    private val colorSpan: ForegroundColorSpan?
) : ReplacementSpan() {
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        paint.apply {
            val m = paint.getFontMetrics()
            // Centers a box one text-size high in the line, then shifts it by the ascent
            // (negative) and half the descent. For example, top 0, bottom 60, textSize 40, ascent
            // -37 and descent 10 give 0 + 10 - (5 - 37) = 42.
            val transY = top + (bottom - top - paint.getTextSize()) / 2.0f - (m.descent / 2 + m.ascent)

            // A null colorSpan keeps the paint's current color. Otherwise the color is set on the
            // passed Paint itself and stays on it after draw returns.
            this@CenteredColorSpan.colorSpan?.let { span: ForegroundColorSpan ->
                paint.setColor(span.foregroundColor)
            }

            canvas.drawText(text, start, end, x, transY, paint)
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Filling fm with the paint's metrics keeps the line height the same as for unspanned
        // text.
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }

        return paint.measureText(text, start, end).toInt()
    }
}
