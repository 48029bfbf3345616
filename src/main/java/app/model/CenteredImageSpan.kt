/*
 * Draws the ImageSpan's drawable vertically centered between t and b instead of on the baseline.
 * save/restore keeps the translation from affecting later drawing on the shared canvas, and the
 * size still comes from ImageSpan.
 */
package app.model

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(d: Drawable): ImageSpan(d) {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        t: Int,
        y: Int,
        b: Int,
        paint: Paint
    ) {
        val drawable = drawable
        canvas.save()
        // Uses integer arithmetic: t 0, b 50 and a drawable 20 high give 25 - 10 = 15 as the
        // drawable's top.
        val top = t + (b - t) / 2 - drawable.bounds.height() / 2
        canvas.translate(x, top.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
