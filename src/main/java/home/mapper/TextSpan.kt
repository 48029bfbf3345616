package home.mapper

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Span that measures and draws the text it covers in [typeface]. A null typeface keeps the view's
 * own typeface, so the span then only marks the text as styled spannable text.
 */
class TextSpan(val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) = applyTypeface(paint)

    override fun updateMeasureState(paint: TextPaint) = applyTypeface(paint)

    private fun applyTypeface(paint: TextPaint) {
        if (typeface != null) {
            paint.typeface = typeface
        }
    }
}
