package app.model

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

class DrawableImageSpan(d: Drawable) : ImageSpan(d) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        //get the drawable
        val d = drawable
        // Save and restore keep any canvas state changed by the drawable from reaching later
        // drawing.
        canvas.save()

        // Move the canvas to the text position so the drawable lines up with the line of text.
        var transY = bottom - d.bounds.bottom
        if (verticalAlignment == DynamicDrawableSpan.ALIGN_BASELINE) {
            transY -= paint.fontMetricsInt.descent
        }
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
