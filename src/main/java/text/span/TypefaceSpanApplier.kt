/*
 * Resolves a typeface from a SpanStyle's font family, weight, style and synthesis, using defaults
 * for missing values, and spans it over the given range. The holder's resolver must be a
 * TypefaceLoader2. A FontResult.Success supplies its value directly. Any other result is wrapped
 * with the loader's previous cache in a new MessageRoomDao2, which becomes the cache and whose
 * current value is used.
 */
package text.span

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.text.SpanStyle
import app.message.MessageRoomDao2
import font.ColorValue
import androidx.core.provider.FontRequest
import font.FontResult
import resolver.TypefaceResolverHolder
import textstyle.TypefaceSpan
import typeface.TypefaceLoader2

/**
 * Applies a [TypefaceSpan], resolved from the font attributes of a [SpanStyle], to a range of [spannable].
 */
class TypefaceSpanApplier(
    private val spannable: Spannable,
    private val typefaceResolver: TypefaceResolverHolder
) :
    (SpanStyle, Int, Int) -> Unit {
    override fun invoke(spanStyle: SpanStyle, start: Int, end: Int) {
        val fontRequest: FontRequest? = spanStyle.fontFamily
        val colorValue: ColorValue = spanStyle.fontWeight ?: ColorValue.Default
        val style = spanStyle.fontStyle?.value ?: 0
        val synthesis = spanStyle.fontSynthesis?.value ?: 65535
        val typefaceLoader = typefaceResolver.resolver as TypefaceLoader2
        val typeface: Typeface = typefaceLoader.fontResolver.resolve(
            fontRequest,
            colorValue,
            style,
            synthesis
        ).run {
            if (this is FontResult.Success) {
                value
            } else {
                val cache = typefaceLoader.cache
                // Each non-success resolution therefore nests the previous cache inside the new
                // one.
                typefaceLoader.cache =
                    MessageRoomDao2(this, cache)
                typefaceLoader.cache.current
            }
        } as Typeface
        spannable.setSpan(
            TypefaceSpan(
                typeface = typeface
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
