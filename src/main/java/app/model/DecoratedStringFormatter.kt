/*
 * Turns a DecoratedString into an immutable styled SpannedString. Each entry in types becomes a
 * style, underline or strikethrough span, the hex color becomes a foreground span and the size
 * becomes a dp size span. With highlight set, a CenteredColorSpan built from the color is added as
 * well. Every span covers the whole text, and a color or size that fails to parse is dropped
 * instead of thrown.
 */
package app.model

import android.graphics.Color
import android.text.ParcelableSpan
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import callback.Callback
import kr.zalnobex.me.idus.api.model.base.DecoratedString

/**
 * DecoratedString 포매터
 */
class DecoratedStringFormatter(private val highlight: Boolean) : Callback<DecoratedString, SpannedString> {
    override fun invoke(decorated: DecoratedString): SpannedString {
        // colorSpan only feeds the highlight background. If Color.parseColor rejects the hex, it
        // is null here, and CenteredColorSpan then receives null.
        val colorSpan = decorated.color?.let { hex ->
            try {
                ForegroundColorSpan(Color.parseColor(hex))
            } catch (e: Exception) {
                null
            }
        }

        val background = when {
            highlight -> CenteredColorSpan(colorSpan)
            else -> null
        }

        val spannableStringBuilder = SpannableStringBuilder()
        // listOfNotNull drops a null color, size or background entry. An unknown type string falls
        // back to a NORMAL style, so types [BOLD, FOO] give a BOLD span and a NORMAL span.
        val spans = listOfNotNull<Any>(
            *(decorated.types?.map<String, ParcelableSpan> { type ->
                when (type) {
                    "NORMAL" -> StyleSpan(android.graphics.Typeface.NORMAL)
                    "BOLD" -> StyleSpan(android.graphics.Typeface.BOLD)
                    "ITALIC" -> StyleSpan(android.graphics.Typeface.ITALIC)
                    "UNDERSCORE" -> UnderlineSpan()
                    "STRIKE" -> StrikethroughSpan()
                    else -> StyleSpan(android.graphics.Typeface.NORMAL)
                }
            } ?: emptyList()).toTypedArray(),
            decorated.color?.let {
                try {
                    ForegroundColorSpan(Color.parseColor(it))
                } catch (e: Exception) {
                    null
                }
            },
            decorated.size?.let {
                try {
                    // The true flag means dip units, so a size of 14 gives a 14 dp span. A
                    // conversion that throws drops the size span.
                    AbsoluteSizeSpan(it.toInt(), true)
                } catch (e: Exception) {
                    null
                }
            },
            background
        ).toTypedArray()

        // The builder is empty, so spans run from 0 to the text length. With null text they are
        // set on an empty range.
        val spanStart = spannableStringBuilder.length
        spannableStringBuilder.append(decorated.text.orEmpty())
        spans.forEach {
            spannableStringBuilder.setSpan(
                it,
                spanStart,
                spannableStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Copying into SpannedString gives callers text and spans they cannot change.
        return SpannedString(spannableStringBuilder)
    }
}
