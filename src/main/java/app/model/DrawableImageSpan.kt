package app.model

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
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

        // The drawable draws at its own bounds; x and y are not applied, so the image is not moved
        // to the text position.
        d.draw(canvas)
        canvas.restore()
    }
}
