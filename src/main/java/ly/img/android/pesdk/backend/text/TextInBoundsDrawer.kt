package ly.img.android.pesdk.backend.text

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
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
    var paint: TextPaint = TextPaint()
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

    fun getText(): String = text

    /** Sets the text, measured and drawn with the current [paint]. */
    fun setText(text: String, autoFitWidth: Boolean) = setText(text, autoFitWidth, paint)

    /** Sets the box width; it is never below the width one line needs (see [isInWordBreakAllowed]). */
    fun setWidth(width: Int) {
        boxWidth = max(width, minimumWidth())
        layout = null
    }

    /** Drops the laid out lines; with [resetWidth] the box width goes back to the longest line. */
    fun invalidate(resetWidth: Boolean) {
        if (resetWidth && text.isNotEmpty()) {
            boxWidth = max(ceil(text.split('\n').maxOf { paint.measureText(it) }).toInt(), minimumWidth())
        }
        layout = null
    }

    /** Sets the box to the longest line, but not wider than [maxWidth]; returns the box width. */
    fun resetBoundsToFitSize(maxWidth: Int): Float {
        val longestLine = if (text.isEmpty()) 1 else ceil(text.split('\n').maxOf { paint.measureText(it) }).toInt()
        setWidth(min(longestLine, max(1, maxWidth)))
        return boxWidth.toFloat()
    }

    /** The height of one line of the current paint, read on any thread. */
    val lineHeight: Float
        get() = paint.fontSpacing

    /** Like [lineHeight]; the paint may be changed by the UI thread while it is read. */
    fun getUnsafeLineHeight(): Float = paint.fontSpacing

    /** The copy of the state last pushed with [pushStateToWorker], for drawing off the UI thread. */
    @Volatile
    var workerSafe: WorkerSafe = WorkerSafe("", TextPaint(), 1, isInWordBreakAllowed, isUseRealWidth)
        private set

    /** Copies text, paint and box width for the worker thread. */
    fun pushStateToWorker() {
        workerSafe = WorkerSafe(text, TextPaint(paint), boxWidth, isInWordBreakAllowed, isUseRealWidth)
    }

    /** A frozen copy of the drawer state; its [paint] belongs to the thread that draws with it. */
    class WorkerSafe internal constructor(
        private val text: String,
        val paint: TextPaint,
        private val boxWidth: Int,
        private val isInWordBreakAllowed: Boolean,
        private val isUseRealWidth: Boolean
    ) {
        private var cachedDrawer: TextInBoundsDrawer? = null

        private fun build(): TextInBoundsDrawer = TextInBoundsDrawer().also {
            it.isInWordBreakAllowed = isInWordBreakAllowed
            it.isUseRealWidth = isUseRealWidth
            it.setText(text, false, paint)
            it.setWidth(boxWidth)
        }

        private fun drawer(): TextInBoundsDrawer = cachedDrawer ?: build().also { cachedDrawer = it }

        /** Lays the copied text out again with the current [paint] and returns this copy. */
        fun update(): WorkerSafe {
            cachedDrawer = build()
            return this
        }

        fun getRealBounds(rect: MultiRect): MultiRect = drawer().getRealBounds(rect)

        /** The bounds of the laid out text as a new rect; the caller recycles it. */
        fun obtainRealRectWithBounds(): MultiRect = getRealBounds(MultiRect.obtain())

        /** Draws the text; without [withEmoji] the emoji are left out (their place stays empty). */
        fun draw(canvas: Canvas, withEmoji: Boolean) {
            val drawer = drawer()
            // The paint may have changed since the last draw (color, style), so the lines are laid
            // out again with it.
            drawer.invalidate(false)
            if (withEmoji || !textContainsEmoji(text)) {
                drawer.draw(canvas)
            } else {
                drawer.obtainLayout(hideEmoji(text)).draw(canvas)
            }
        }
    }

    companion object {
        /** Whether [codePoint] is an emoji or a part of an emoji sequence. */
        private fun isEmoji(codePoint: Int): Boolean =
            codePoint in 0x1F000..0x1FAFF || codePoint in 0x2600..0x27BF || codePoint in 0x2B00..0x2BFF ||
                codePoint == 0x200D || codePoint in 0xFE00..0xFE0F || codePoint in 0xE0020..0xE007F

        /** True if [text] contains at least one emoji. */
        @JvmStatic
        fun textContainsEmoji(text: String): Boolean = text.codePoints().anyMatch { isEmoji(it) }

        /** The text with its emoji made transparent, so the lines break the same. */
        private fun hideEmoji(text: String): CharSequence {
            val spannable = SpannableString(text)
            var index = 0
            while (index < text.length) {
                val codePoint = text.codePointAt(index)
                val length = Character.charCount(codePoint)
                if (isEmoji(codePoint)) {
                    spannable.setSpan(ForegroundColorSpan(Color.TRANSPARENT), index, index + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                index += length
            }
            return spannable
        }

        /** An input filter that drops emoji from typed or pasted text. */
        @JvmStatic
        fun getEditTextFilterEmoji(): InputFilter = InputFilter { source, start, end, _, _, _ ->
            val part = source.subSequence(start, end).toString()
            if (!textContainsEmoji(part)) {
                null
            } else {
                val builder = StringBuilder()
                part.codePoints().filter { !isEmoji(it) }.forEach { builder.appendCodePoint(it) }
                builder.toString()
            }
        }
    }

    private fun minimumWidth(): Int = if (isInWordBreakAllowed) {
        1
    } else {
        ceil(text.split(' ', '\n').maxOfOrNull { paint.measureText(it) } ?: 1f).toInt().coerceAtLeast(1)
    }

    private fun obtainLayout(): StaticLayout = layout ?: createLayout(boxWidth).also { layout = it }

    /** A layout of [displayText] (of the same length as the text) in the current box. */
    private fun obtainLayout(displayText: CharSequence): StaticLayout = createLayout(boxWidth, displayText)

    private fun createLayout(width: Int, displayText: CharSequence = text): StaticLayout {
        // StaticLayout aligns the lines itself and expects a left aligned paint.
        val alignment = when (paint.textAlign) {
            Paint.Align.CENTER -> Layout.Alignment.ALIGN_CENTER
            Paint.Align.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_NORMAL
        }
        val layoutPaint = TextPaint(paint).also { it.textAlign = Paint.Align.LEFT }
        return StaticLayout.Builder.obtain(displayText, 0, displayText.length, layoutPaint, width)
            .setAlignment(alignment)
            .setIncludePad(false)
            .build()
    }
}
