/*
 * Works as a single-argument function whose branch is chosen by the kind fixed at construction.
 * The branches convert animation vectors and numbers, rebuild link and span styles from the list
 * form their Savers write, and configure a keyframe spec. Others format strings, read product
 * identifiers from sale item view models, and report failed DomainResult values. The only state is
 * kind, and each call casts p1 to the expected type, throwing when it does not match.
 */
package app.callbacks

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.text.Saver
import androidx.compose.ui.text.TextLinkStylesSaver

import app.logging2.AppLog
import app.util.Result2 as DomainResult
import app.sale.handler.BestDealProductItemViewModel
import app.sale.handler.PersonalSaleProductItemViewModel
import app.sale.handler.BradaRoProductItemViewModel

import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit

/**
 * kind is never validated; every value without its own branch, including negatives and values
 * above 24, reaches the last branch, which requires a DomainResult.
 */
class KeyProvider(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as DrawScope
            // Branches that cast and return Unit only test the argument's type and do nothing
            // else.
            Unit
        }
        1 -> {
            p1 as DomainResult<*>
            Unit
        }
        // toInt truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
        2 -> (p1 as AnimationVector1D).value.toInt()
        3 -> (p1 as AnimationVector1D).value
        4 -> -(p1 as Int)
        5 -> {
            p1 as DomainResult<*>
            Unit
        }
        // 6 has no branch: compose-animation's Offset vector converter (unspecified offsets to its internal unspecified vector), merged in by R8; the library runs its own.
        7 -> {
            val config = p1 as KeyframesSpec.KeyframesSpecConfig<Float>
            // The spec lasts 6000 ms; each level is reached in a 300 ms move and then held for
            // 1200 ms, so the value climbs in steps of 90 to 360, landing exactly at the duration.
            config.durationMillis = 6000
            with(config) {
                90f at 300 // default easing (nothing builds KeyProvider(7))
                // Repeating 90 at 1500 creates the hold; without it the value would move from 90
                // to 180 gradually across 300 to 1800 ms.
                90f at 1500
                180f at 1800
                180f at 3000
                270f at 3300
                270f at 4500
                360f at 4800
                360f at 6000
            }
            Unit
        }
        // 8 has no branch: a library range toString ("[start, end)") merged in by R8; the library runs its own.
        9 -> BaselineShift(p1 as Float)
        10 -> FontStyle(p1 as Int)
        11 -> {
            val list = p1 as List<Any?>
            // The URL in slot 0 is required and throws if null; the styles in slot 1 are optional,
            // and false or null both mean none.
            val url = (list[0] as String?)!!
            val savedStyles = list[1]
            val styles = if (savedStyles == false || savedStyles == null) {
                null
            } else {
                (TextLinkStylesSaver as Saver<TextLinkStyles, Any>).restore(savedStyles) as TextLinkStyles
            }
            // The restored link always has a null third argument, whatever was saved.
            LinkAnnotation.Url(url, styles, null)
        }
        12 -> {
            // Restores a SpanStyle from its saved list form; index 5 (font family) is not saved.
            val list = p1 as List<Any?>
            // Slots 0, 1, 7 and 11 are required, and a null there throws at the !!; optional slots
            // treat false and null alike as absent, and a list shorter than 14 entries fails at
            // indexing.
            val savedColor = list[0]
            val color = (if (savedColor != null) {
                // For colors, false means Color.Unspecified rather than absent, and an Int is read
                // as a packed ARGB value.
                if (savedColor == false) Color.Unspecified else Color(savedColor as Int)
            } else {
                null
            })!!
            // One bound restore function serves both TextUnit slots, font size in slot 1 and
            // letter spacing in slot 7.
            val textUnitRestore: (Any) -> TextUnit? = (TextUnit.Saver as Saver<TextUnit, Any>)::restore
            val savedFontSize = list[1]
            val fontSize = (if (savedFontSize != null) textUnitRestore.invoke(savedFontSize) as TextUnit else null)!!
            val savedFontWeight = list[2]
            val fontWeight = if (savedFontWeight == false || savedFontWeight == null) {
                null
            } else {
                (FontWeight.Saver as Saver<FontWeight, Any>).restore(savedFontWeight) as FontWeight
            }
            val savedFontStyle = list[3]
            val fontStyle = if (savedFontStyle == false || savedFontStyle == null) {
                null
            } else {
                (FontStyle.Saver as Saver<FontStyle, Any>).restore(savedFontStyle) as FontStyle
            }
            val savedFontSynthesis = list[4]
            val fontSynthesis = if (savedFontSynthesis == false || savedFontSynthesis == null) {
                null
            } else {
                (FontSynthesis.Saver as Saver<FontSynthesis, Any>).restore(savedFontSynthesis) as FontSynthesis
            }
            // Font feature settings are stored as a plain String and need no Saver; null is kept
            // as null.
            val fontFeatureSettings = list[6] as String?
            val savedLetterSpacing = list[7]
            val letterSpacing = (if (savedLetterSpacing != null) {
                textUnitRestore.invoke(savedLetterSpacing) as TextUnit
            } else {
                null
            })!!
            val savedBaselineShift = list[8]
            val baselineShift = if (savedBaselineShift == false || savedBaselineShift == null) {
                null
            } else {
                (BaselineShift.Saver as Saver<BaselineShift, Any>).restore(savedBaselineShift) as BaselineShift
            }
            val savedTransform = list[9]
            val textGeometricTransform = if (savedTransform == false || savedTransform == null) {
                null
            } else {
                (TextGeometricTransform.Saver as Saver<TextGeometricTransform, Any>).restore(savedTransform) as TextGeometricTransform
            }
            val savedLocaleList = list[10]
            val localeList = if (savedLocaleList == false || savedLocaleList == null) {
                null
            } else {
                (LocaleList.Saver as Saver<LocaleList, Any>).restore(savedLocaleList) as LocaleList
            }
            val savedBackground = list[11]
            val background = (if (savedBackground != null) {
                if (savedBackground == false) Color.Unspecified else Color(savedBackground as Int)
            } else {
                null
            })!!
            val savedDecoration = list[12]
            val textDecoration = if (savedDecoration == false || savedDecoration == null) {
                null
            } else {
                (TextDecoration.Saver as Saver<TextDecoration, Any>).restore(savedDecoration) as TextDecoration
            }
            val savedShadow = list[13]
            val shadow = if (savedShadow == false || savedShadow == null) {
                null
            } else {
                (Shadow.Saver as Saver<Shadow, Any>).restore(savedShadow) as Shadow
            }
            // Because the sixth argument is null, every restored style has no font family.
            SpanStyle(
                color,
                fontSize,
                fontWeight,
                fontStyle,
                fontSynthesis,
                null,
                fontFeatureSettings,
                letterSpacing,
                baselineShift,
                textGeometricTransform,
                localeList,
                background,
                textDecoration,
                shadow
            )
        }
        // 13 has no branch: compose-ui's alignment-lines holder check, merged in by R8; the library runs its own.
        14 -> {
            p1 as Placeable.PlacementScope
            Unit
        }
        15 -> {
            p1 as Placeable.PlacementScope
            Unit
        }
        // 16 has no branch: nothing builds KeyProvider(16).
        // 17 has no branch: compose-ui's node-state entry lambda, merged in by R8; the library runs its own.
        18 -> {
            val type18 = p1 as String
            val sb2 = StringBuilder()
            // For input "Wool scarf" the result is the escaped character, a space, then "Wool
            // scarf"; an empty string gives just the two-character prefix.
            sb2.append("\u2022 ")
            sb2.append(type18)
            sb2.toString()
        }
        // Returns the name of unitType as a String, not the unitType value itself.
        19 -> (p1 as SaleUnit).unitType.name
        20 -> {
            p1 as Int
            Unit
        }
        // Kinds 21 to 23 read productUuid from three different item view model types; each throws
        // if given another type.
        21 -> (p1 as BestDealProductItemViewModel).productUuid
        22 -> (p1 as PersonalSaleProductItemViewModel).productUuid
        23 -> (p1 as BradaRoProductItemViewModel).productUuid
        // 24 has no branch: compose-runtime's snapshot write-observer notification under its lock, merged in by R8; the library runs its own.
        else -> {
            // Only a Failure is acted on, by passing its error to AppLog.report; every other
            // result is ignored, and a non-DomainResult argument throws at the cast.
            val response = p1 as DomainResult<*>
            if (response is DomainResult.Failure) {
                AppLog.report(response.error)
            }
            Unit
        }
    }
}
