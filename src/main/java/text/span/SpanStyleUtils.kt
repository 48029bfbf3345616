/*
 * Turns Compose text units into pixel values and adds colour, size and locale spans over a
 * start-to-end range of a Spannable. The resolvers give pixels for Sp, multiples of the passed
 * font size for Em, and NaN for other unit types. The span setters add nothing for an unspecified
 * colour, a size that is neither Sp nor Em, or a null locale set.
 */
package text.span

import android.os.Build
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import app.locale.LocaleProviders
import app.locale.LocaleSet
import app.text.mapping.LocaleCompat
import app.text.mapping.MiscCompat
import kotlin.math.roundToInt

internal fun resolveFontSize(
    textUnit: TextUnit,
    fontSize: Float,
    density: Density
): Float {
    if (textUnit == TextUnit.Unspecified) return fontSize
    return when (textUnit.type) {
        TextUnitType.Sp -> with(density) { textUnit.toPx() }
        // Em scales the current size, so 1.5.em over a 16 px font gives 24 px.
        TextUnitType.Em -> fontSize * textUnit.value
        else -> Float.NaN
    }
}

internal fun resolveLetterSpacing(
    letterSpacingUnit: TextUnit,
    fontSize: Float,
    density: Density
): Float {
    return when (letterSpacingUnit.type) {
        TextUnitType.Em -> {
            fontSize * letterSpacingUnit.value
        }
        TextUnitType.Sp -> if (density.fontScale > 1.05) {
            // With an enlarged font scale the spacing is taken relative to the font size,
            // so that it grows together with the text
            val fontSizeSp = with(density) { fontSize.toSp() }
            // For example, 1.sp of spacing over a font whose size converts to 10 sp gives a tenth
            // of fontSize in pixels.
            fontSize * (letterSpacingUnit.value / fontSizeSp.value)
        } else { // (density.fontScale <= 1.05)
            with(density) { letterSpacingUnit.toPx() }
        }
        else -> {
            Float.NaN
        }
    }
}

internal fun Spannable.setColorSpan(color: Color, start: Int, end: Int) {
    if (color != Color.Unspecified) {
        setSpan(
            ForegroundColorSpan(color.toArgb()),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

internal fun Spannable.setSizeSpan(
    fontSize: TextUnit,
    density: Density,
    start: Int,
    end: Int
) {
    when (fontSize.type) {
        TextUnitType.Sp ->
            setSpan(
                AbsoluteSizeSpan(with(density) { fontSize.toPx() }.roundToInt(), false),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        TextUnitType.Em -> {
            setSpan(
                RelativeSizeSpan(fontSize.value),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        else -> { /* Do Nothing */ }
    }
}

internal fun Spannable.setLocaleSpan(
    localeList: LocaleSet?,
    start: Int,
    end: Int
) {
    localeList?.let {
        val localeSpan =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val localeArray = localeList.locales
                LocaleCompat.createLocaleSpan(
                    MiscCompat.createLocaleList(*(
                        localeArray.map {
                            it.locale
                        }.toTypedArray()
                        ))
                )
            } else {
                val locale =
                    if (it.locales.isEmpty()) LocaleProviders.provider.get().first() else it.first()
                LocaleSpan(locale.locale)
            }

        // Exclusive-exclusive flags keep text inserted at either end of the range outside the
        // span.
        setSpan(localeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
