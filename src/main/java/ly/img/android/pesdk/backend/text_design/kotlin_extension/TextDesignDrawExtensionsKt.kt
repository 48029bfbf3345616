/*
 * Draws a string scaled to fill a frame's width, placed at the frame's top-left corner. Canvas
 * state is saved first and restored after drawing.
 */
@file:JvmName("TextDesignDrawExtensionsKt")

package ly.img.android.pesdk.backend.text_design.kotlin_extension

import android.graphics.Canvas
import android.graphics.Paint
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.type.DrawableFont

private const val RENDER_FONT_SIZE = 1000f


fun Canvas.drawTextAccurateInFrame(text: String, paint: Paint, frame: MultiRect, fixOffset: Boolean = false) {
    this.save()
    val typeface = paint.typeface
    val font = DrawableFont(typeface)
    val align = paint.textAlign
    // Measure at a large reference size, then scale the canvas so the text fills the frame width
    val rect = font.boundsOf(text, RENDER_FONT_SIZE, align = align)
    // For a frame 500 wide and a measured width of 2000, the scale is 0.25.
    val scale = frame.width / rect.width

    translate(frame.left, frame.top)
    scale(scale, scale)
    // Shifting by the bounds' left and top puts the glyph box, not the baseline origin, at the
    // frame corner.
    if (fixOffset) {
        translate(-rect.left, -rect.top)
    }
    drawText(text, 0f, 0f, paint)
    this.restore()
}
