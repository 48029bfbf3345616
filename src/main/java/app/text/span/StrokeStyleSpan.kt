/*
 * Sets a TextPaint to fill or stroke according to a Compose DrawStyle, mapping stroke width,
 * miter, join and cap onto platform Paint values and clearing any path effect.
 */
package app.text.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle

import androidx.compose.ui.graphics.drawscope.Fill as FillStyle
import androidx.compose.ui.graphics.drawscope.Stroke as StrokeStyle

class StrokeStyleSpan(
    val style: DrawStyle
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint?) {
        tp ?: return

        // Fill only switches the style and returns, leaving any earlier stroke width, join or cap
        // on the paint.
        if (style == FillStyle) {
            tp.style = Paint.Style.FILL
            return
        }

        // Any other DrawStyle subtype throws NoWhenBranchMatchedException.
        if (style !is StrokeStyle) throw NoWhenBranchMatchedException()

        tp.style = Paint.Style.STROKE
        tp.strokeWidth = style.width
        tp.strokeMiter = style.miter
        // Joins and caps with no matching case fall back to MITER and BUTT.
        tp.strokeJoin = when (style.join) {
            StrokeJoin.Miter -> Paint.Join.MITER
            StrokeJoin.Round -> Paint.Join.ROUND
            StrokeJoin.Bevel -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }

        tp.strokeCap = when (style.cap) {
            StrokeCap.Butt -> Paint.Cap.BUTT
            StrokeCap.Round -> Paint.Cap.ROUND
            StrokeCap.Square -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }

        tp.pathEffect = null
    }
}
