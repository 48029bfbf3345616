package ly.img.android.pesdk.backend.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Breaks a text into lines for a box width and draws it; the box width can follow the text
 * ([setText] with auto fit) or be searched for a wanted aspect ([searchAndSetAspectFit]).
 */
class TextInBoundsDrawer {

    /** If false, the box is never narrower than the widest word, so no word is split. */
    var isInWordBreakAllowed = true

    /** If true, the bounds span the drawn lines only, not the whole box width. */
    var isUseRealWidth = false

    private var text: String = ""
    private var paint: TextPaint = TextPaint()
    private var boxWidth = 1
    private var layout: StaticLayout? = null

    /**
     * Sets the text and the paint it is measured and drawn with. With [autoFitWidth] the box width
     * becomes the width of the longest line, so no line is broken.
     */
    fun setText(text: String, autoFitWidth: Boolean, paint: TextPaint) {
        this.text = text
        this.paint = paint
        if (autoFitWidth) {
            boxWidth = ceil(text.split('\n').maxOf { paint.measureText(it) }).toInt()
        }
        boxWidth = max(boxWidth, minimumWidth())
        layout = null
    }

    /**
     * Searches the box width whose laid out text comes closest to [aspect] (width / height).
     */
    fun searchAndSetAspectFit(aspect: Float) {
        var low = minimumWidth()
        var high = max(low, ceil(text.split('\n').maxOf { paint.measureText(it) }).toInt())
        while (low < high) {
            val mid = (low + high) / 2
            val midLayout = createLayout(mid)
            if (mid.toFloat() / midLayout.height < aspect) {
                low = mid + 1
            } else {
                high = mid
            }
        }
        boxWidth = low
        layout = null
    }

    /**
     * Sets [rect] to the laid out text: its width and height, with left and top as the offset
     * that moves the drawn lines to the origin.
     */
    fun getRealBounds(rect: MultiRect): MultiRect {
        val layout = obtainLayout()
        var left = 0f
        var right = boxWidth.toFloat()
        if (isUseRealWidth && layout.lineCount > 0) {
            left = Float.MAX_VALUE
            right = -Float.MAX_VALUE
            for (line in 0 until layout.lineCount) {
                left = min(left, layout.getLineLeft(line))
                right = max(right, layout.getLineRight(line))
            }
        }
        rect.set(-left, 0f, right - left - left, layout.height.toFloat())
        return rect
    }

    /** Draws the laid out text with its box at the origin of [canvas]. */
    fun draw(canvas: Canvas) {
        obtainLayout().draw(canvas)
    }

    private fun minimumWidth(): Int = if (isInWordBreakAllowed) {
        1
    } else {
        ceil(text.split(' ', '\n').maxOfOrNull { paint.measureText(it) } ?: 1f).toInt().coerceAtLeast(1)
    }

    private fun obtainLayout(): StaticLayout = layout ?: createLayout(boxWidth).also { layout = it }

    private fun createLayout(width: Int): StaticLayout {
        // StaticLayout aligns the lines itself and expects a left aligned paint.
        val alignment = when (paint.textAlign) {
            Paint.Align.CENTER -> Layout.Alignment.ALIGN_CENTER
            Paint.Align.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_NORMAL
        }
        val layoutPaint = TextPaint(paint).also { it.textAlign = Paint.Align.LEFT }
        return StaticLayout.Builder.obtain(text, 0, text.length, layoutPaint, width)
            .setAlignment(alignment)
            .setIncludePad(false)
            .build()
    }
}
