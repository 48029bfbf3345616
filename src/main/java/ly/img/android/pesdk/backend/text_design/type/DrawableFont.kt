// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.text_design.type

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.FontAsset

/** A typeface that measures text the way the text designs draw it. */
class DrawableFont(val font: Typeface) {

    constructor(font: FontAsset) : this(font.typeface ?: Typeface.DEFAULT)

    /**
     * The bounds of [text] drawn at [fontSize] with this font, relative to the drawing origin on
     * the baseline (top is negative), as an obtained [MultiRect].
     */
    @JvmOverloads
    fun boundsOf(text: String, fontSize: Float, align: Paint.Align = Paint.Align.LEFT): MultiRect {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.typeface = font
            it.textSize = fontSize
            it.textAlign = align
        }
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        val width = paint.measureText(text)
        val shift = when (align) {
            Paint.Align.CENTER -> -width / 2f
            Paint.Align.RIGHT -> -width
            else -> 0f
        }
        return MultiRect.obtain(
            bounds.left + shift,
            bounds.top.toFloat(),
            bounds.right + shift,
            bounds.bottom.toFloat()
        )
    }
}
