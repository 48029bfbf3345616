/*
 * Keeps the inputs for one paragraph layout together with a cached paragraph built from them. The
 * paragraph is built lazily on the first updateLayout call and reused until the direction changes
 * or g_2.a() returns true. The style is resolved against the direction each time the paragraph is
 * rebuilt.
 */
package text.layout

import androidx.compose.ui.text.b_2
import androidx.compose.ui.text.g_2
import androidx.compose.ui.unit.LayoutDirection
import font.FontFamily
import textmodel.Placeholder
import app.compose.util.TextStyle
import textmodel.TextStyles
import unit.Density

class ParagraphHolder(
    val text: b_2,
    val style: TextStyle,
    val softWrap: Boolean,
    val density: Density,
    val fontFamilyResolver: FontFamily.Resolver,
    val placeholders: List<b_2.c_2<Placeholder>>,
) {
    /**
     * These three values are fixed and are not passed when the paragraph is built.
     */
    val maxLines: Int = Int.MAX_VALUE
    val minLines: Int = 1
    val overflow: Int = 1
    var layoutDirection: LayoutDirection? = null
    var paragraph: g_2? = null

    /**
     * Recreates [paragraph] when there is none yet, when the layout direction changed,
     * or when [g_2.a] returns true; otherwise the current one is kept.
     */
    fun updateLayout(
        layoutDirection: LayoutDirection,
    ) {
        val p = paragraph
        if (p == null || layoutDirection != this.layoutDirection || p.a()) {
            this.layoutDirection = layoutDirection
            val finalStyle = TextStyles.resolveDefaults(style, layoutDirection)

            paragraph = g_2(
                text,
                finalStyle,
                placeholders,
                density,
                fontFamilyResolver,
            )
        }
    }
}
