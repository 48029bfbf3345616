/*
 * Turns a DecoratedString into styled text. It builds spans from the type names, color, size and
 * baseline span, appends the text, and applies every span across the whole appended text. The
 * result is returned as an immutable SpannedString.
 */
package kr.jalveren.iduscommon.util

import android.graphics.Color
import android.graphics.Typeface
import android.text.ParcelableSpan
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

internal object DecoratedMapperGetDecoratedStringFunction : (DecoratedString) -> CharSequence {

    override fun invoke(decoratedString: DecoratedString) = SpannableStringBuilder().run {
        // The builder is empty here, so start is 0 and each span covers the entire text.
        val start = length
        // listOfNotNull drops the color, size or baseline entries that end up null.
        val spans = listOfNotNull<Any>(
            *(decoratedString.types?.map<String, ParcelableSpan> {
                when (it) {
                    "ITALIC" -> StyleSpan(Typeface.ITALIC)
                    "NORMAL" -> StyleSpan(Typeface.NORMAL)
                    "STRIKE" -> StrikethroughSpan()
                    "UNDERSCORE" -> UnderlineSpan()
                    "BOLD" -> StyleSpan(Typeface.BOLD)
                    else -> StyleSpan(Typeface.NORMAL)
                }
            } ?: emptyList()).toTypedArray(),
            run {
                if (decoratedString.color != null) {
                    try {
                        // If parseColor rejects the string, the exception is caught and no color
                        // span is added.
                        return@run ForegroundColorSpan(Color.parseColor(decoratedString.color))
                    } catch (e: Exception) {
                        return@run null
                    }
                }

                return@run null
            },
            run {
                if (decoratedString.size != null) {
                    try {
                        // Passing true makes AbsoluteSizeSpan treat the number as dp. A failed
                        // conversion leaves no size span.
                        return@run AbsoluteSizeSpan(decoratedString.size.toInt(), true)
                    } catch (e: Exception) {
                    }
                }

                return@run null
            },
            decoratedString.baselineAlignSpan
        )

        // A null text is appended as empty, so the spans cover 0 to 0.
        append(decoratedString.text ?: "")
        spans.forEach {
            // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the range takes the span,
            // while text added at its end does not.
            setSpan(it, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        SpannedString(this)
    }
}
