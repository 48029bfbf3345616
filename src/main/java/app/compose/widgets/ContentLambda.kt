/*
 * Composable content lambda with two modes chosen by kind. With kind 0 it draws the captured label
 * as outlined-button text in the primary_500 colour. Any other kind shows ThumbnailImage for the
 * label inside an AnimatedVisibility scope. invoke receives the scope, composer and changed flags
 * untyped and casts them, so a wrong argument type throws a cast exception.
 */
package app.compose.widgets

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import resources.ColorResource
import material.Texts
import ui.compose.actions.ComposeSizeModifiers
import theme.ButtonThemeKey
import typography.AppTypography
import kr.zalnobex.me.idus.R.color
import kr.zalnobex.me.idus.common.widget.videoplayer.ui.ThumbnailImage

class ContentLambda(val label: String, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(a: Any?, b: Any?, c: Any?): Any? {
        // Only 0 is tested, so every other kind value selects the thumbnail.
        when (kind) {
            // Label text inside an outlined button.
            0 -> {
                a as RowScope
                val composer = b as Composer
                val changed = c as Int
                // Skip when Compose reports nothing changed.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Takes the primary style from the button theme in the composition and
                    // replaces only its colour with the resolved primary_500.
                    val theme = composer.consume(ButtonThemeKey.KEY)
                    val modifier = ComposeSizeModifiers.wrapContent(Modifier)
                    val style = AppTypography.resolve(
                        theme.primary.copy(color = Color(ColorResource.resolveColor(composer, color.primary_500).toULong())),
                        composer,
                    )
                    // Only the label, wrap-content modifier and resolved style are set here.
                    Texts.text(
                        label, modifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style,
                        composer, 0, 0, 131068,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Thumbnail shown inside AnimatedVisibility.
            else -> {
                a as AnimatedVisibilityScope
                val composer = b as Composer
                c as Int
                val thumbnail: @Composable () -> Unit = { ThumbnailImage(label) }
                // Invoked with changed flags 0 and no skip check, so the thumbnail runs on every
                // invoke and decides for itself what to recompose.
                @Suppress("UNCHECKED_CAST")
                (thumbnail as (Composer, Int) -> Unit)(composer, 0)
            }
        }
        return Unit
    }
}
