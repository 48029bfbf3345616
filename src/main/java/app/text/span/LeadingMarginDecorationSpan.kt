/*
 * Draws a decoration in the leading margin of the first line a span covers, turning a Compose
 * alpha and fill or stroke style into settings on the platform Paint. The constructor folds x plus
 * offset into a rounded left offset and derives the margin width from width. getLeadingMargin
 * reserves space only when that width is negative. drawLeadingMargin sets up the Paint, runs a
 * MarginDrawAction, then restores the Paint's style.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

import androidx.compose.ui.graphics.Shape as OpsShape

import androidx.compose.ui.graphics.Brush as SpanBrush

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle

import androidx.compose.ui.graphics.drawscope.Fill as FillStyle
import androidx.compose.ui.graphics.drawscope.Stroke as StrokeStyle

import kotlin.math.abs
import kotlin.math.round
import kotlin.math.roundToInt

class LeadingMarginDecorationSpan(
    val brush: SpanBrush,
    val x: Float,
    val y: Float,
    offset: Float,
    val alpha: Float,
    val drawStyle: DrawStyle,
    val shape: OpsShape,
    width: Float
) : LeadingMarginSpan {
    /**
     * Worked example: x 10.4 and offset 4.8 give leftOffset 15; width 12 then gives marginWidth
     * -3, so getLeadingMargin returns 3, while width 20 gives 5 and returns 0.
     */
    val leftOffset = (x + offset).roundToInt()
    val marginWidth = width.roundToInt() - leftOffset

    override fun getLeadingMargin(first: Boolean) = when {
        marginWidth < 0 -> abs(marginWidth)
        else -> 0
    }

    override fun drawLeadingMargin(

        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        c ?: return

        // Vertical midpoint of the line; for example, top 10 and bottom 30 give 20.
        val centerX = (top + bottom) / 2f
        // Clamped to 0 when the line's x lies left of leftOffset.
        val fixedX = (x - leftOffset).run { if (this < 0) 0 else this }
        // text must be a Spanned or the cast throws, and drawing happens only on the line where
        // this span starts.
        if ((text as Spanned).getSpanStart(this) == start) {
            p ?: return

            val previousStyle = p.style
            if (drawStyle == FillStyle) {
                p.style = Paint.Style.FILL
            } else {
                // Any DrawStyle other than Fill or Stroke throws here.
                if (drawStyle !is StrokeStyle) throw NoWhenBranchMatchedException()
                p.style = Paint.Style.STROKE

                p.strokeWidth = drawStyle.width
                p.strokeMiter = drawStyle.miter

                p.strokeCap = when (drawStyle.cap) {
                    StrokeCap.Butt -> Paint.Cap.BUTT
                    StrokeCap.Round -> Paint.Cap.ROUND
                    StrokeCap.Square -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }

                p.strokeJoin = when (drawStyle.join) {
                    StrokeJoin.Miter -> Paint.Join.MITER
                    StrokeJoin.Round -> Paint.Join.ROUND
                    StrokeJoin.Bevel -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }

                p.pathEffect = null
            }

            // both float offsets packed into one long
            val brushKey = (this.x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
            val drawAction = MarginDrawAction(this, brushKey, dir, c, p, fixedX, centerX).let { action ->
                if (alpha.isNaN()) {
                    action
                } else {
                    {
                        val rgb = p.alpha
                        p.alpha = round(alpha * 255f).toInt()
                        action()

                        p.alpha = rgb
                    }
                }
            }
            drawAction()
            p.style = previousStyle
        }

    }
}
