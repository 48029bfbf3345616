package wj

import android.text.TextPaint

/**
 * A baseline option of a decorated string that scales with the text: it shifts the baseline by [ratio] of the text
 * size (the join screen gives the first price line 0.2), where BaselineAlignSpan shifts by a fixed number of pixels.
 */
class TextOption(val ratio: Double) : BaselineAlignSpan() {
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.baselineShift += (ratio * textPaint.textSize).toInt()
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.baselineShift += (ratio * textPaint.textSize).toInt()
    }
}
