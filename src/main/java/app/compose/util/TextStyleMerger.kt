/*
 * Builds a text style by laying explicitly given attributes over an already resolved m_2 style. A
 * null object, an unset packed unit or the unset color value means the resolved attribute is kept.
 * merge first checks whether every given attribute already matches and, if so, returns the same
 * instance. Otherwise it derives the foreground from the brush or the color and copies each
 * remaining field with a fallback to the resolved one.
 */
package app.compose.util

import androidx.compose.ui.text.m_2
import app.locale.LocaleListCompat
import app.ops.TextUnitOps
import colorops.ColorOps
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.Brush
import graphics2.Color2
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import textstyle.BrushStyle
import textstyle.ColorStyle
import androidx.compose.ui.text.style.TextDecoration
import textstyle.TextForegroundStyle
import androidx.compose.ui.text.style.TextGeometricTransform
import textunit.PackedUnit

object TextStyleMerger {
    /**
     * A font size of 14, packed by TextUnitOps.
     */
    @JvmField
    val DefaultFontSize = TextUnitOps.packInt(14)

    @JvmField
    val ZeroSize = TextUnitOps.packInt(0)

    @JvmField
    val UnsetColor = Color2.Unspecified

    // 16L is the packed value of a color that is not set
    @JvmField
    val DefaultBrush: TextForegroundStyle =
        if (Color2.Default != 16L) {
            // When the default color is itself the unset value, the default foreground is
            // Unspecified instead of a color style.
            ColorStyle(Color2.Default)
        } else TextForegroundStyle.Unspecified

    /**
     * The argument conventions are: null for object attributes, a packed unit with zero type bits
     * for fontSize and letterSpacing, and 16L for color and background all mean "not given". alpha
     * only takes part when brush is non-null.
     */
    @JvmStatic
    fun merge(
        resolvedStyle: m_2,
        color: Long,
        brush: Brush?,
        alpha: Float,
        fontSize: Long,
        fontWeight: FontWeight?,
        fontStyle: FontStyle?,
        fontSynthesis: FontSynthesis?,
        fontFamily: FontFamily?,
        fontFeatureSettings: String?,
        letterSpacing: Long,
        baselineShift: BaselineShift?,
        textGeometricTransform: TextGeometricTransform?,
        localeList: LocaleListCompat?,
        background: Long,
        textDecoration: TextDecoration?,
        shadow: Shadow?,
        drawStyle: DrawStyle?
    ): m_2 {
        // The upper bits of a packed text unit hold its type; zero means the unit is not set.
        val fontSizeType = fontSize and 0xff00000000L

        // Nothing would change, so the given style is returned as it is.
        if ((fontSizeType == 0L || PackedUnit.areEqual(fontSize, resolvedStyle.b)) &&
            (brush != null || color == 16L || Color2.areEqual(color, resolvedStyle.a.color)) &&
            (fontStyle == null || fontStyle == resolvedStyle.d) &&
            (fontWeight == null || fontWeight == resolvedStyle.c) &&
            (fontFamily == null || fontFamily === resolvedStyle.f) &&
            ((letterSpacing and 0xff00000000L) == 0L || PackedUnit.areEqual(letterSpacing, resolvedStyle.h)) &&
            (textDecoration == null || textDecoration == resolvedStyle.m) &&
            brush == resolvedStyle.a.brush &&
            (brush == null || alpha == resolvedStyle.a.alpha) &&
            (fontSynthesis == null || fontSynthesis == resolvedStyle.e) &&
            (fontFeatureSettings == null || fontFeatureSettings == resolvedStyle.g) &&
            (baselineShift == null || baselineShift == resolvedStyle.i) &&
            (textGeometricTransform == null || textGeometricTransform == resolvedStyle.j_2) &&
            (localeList == null || localeList == resolvedStyle.k) &&
            (background == 16L || Color2.areEqual(background, resolvedStyle.l)) &&
            (shadow == null || shadow == resolvedStyle.n) &&
            (drawStyle == null || drawStyle == resolvedStyle.o)
        ) {
            // Example: a fontWeight equal to resolvedStyle.c with every other argument null or
            // unset, and a null brush while resolvedStyle.a.brush is null, returns the same
            // instance. Any brush differing from resolvedStyle.a.brush forces a new style, and a
            // non-null brush makes color irrelevant to the check. fontFamily is compared by
            // identity, not equality.
            return resolvedStyle
        }

        // Stays Unspecified when neither a brush nor a set color is given, and resolvedStyle.a is
        // then merged with an unspecified foreground.
        var foreground: TextForegroundStyle = TextForegroundStyle.Unspecified
        // A brush takes precedence, and color is only used when brush is null.
        if (brush != null) {
            // Only SolidColor and ShaderBrush are handled, and any other Brush subtype throws
            // NoWhenBranchMatchedException.
            when (brush) {
                is SolidColor -> {
                    // The solid color is combined with alpha by ColorOps.modulate. If the result
                    // is the unset value, the foreground stays Unspecified.
                    val modulated = ColorOps.modulate(alpha, brush.value)
                    if (modulated != 16L) {
                        foreground = ColorStyle(modulated)
                    }
                }
                is ShaderBrush -> foreground = BrushStyle(brush, alpha)
                else -> throw NoWhenBranchMatchedException()
            }
        } else if (color != 16L) {
            foreground = ColorStyle(color)
        }

        // Each field takes the given value when it is non-null or set, otherwise the resolved one.
        // For example, a fontSize with zero type bits keeps resolvedStyle.b and a background of
        // 16L keeps resolvedStyle.l.
        return m_2(
            resolvedStyle.a.merge(foreground),
            if (fontSizeType == 0L) resolvedStyle.b else fontSize,
            fontWeight ?: resolvedStyle.c,
            fontStyle ?: resolvedStyle.d,
            fontSynthesis ?: resolvedStyle.e,
            fontFamily ?: resolvedStyle.f,
            fontFeatureSettings ?: resolvedStyle.g,
            if ((letterSpacing and 0xff00000000L) == 0L) resolvedStyle.h else letterSpacing,
            baselineShift ?: resolvedStyle.i,
            textGeometricTransform ?: resolvedStyle.j_2,
            localeList ?: resolvedStyle.k,
            if (background == 16L) resolvedStyle.l else background,
            textDecoration ?: resolvedStyle.m,
            shadow ?: resolvedStyle.n,
            drawStyle ?: resolvedStyle.o
        )
    }
}
