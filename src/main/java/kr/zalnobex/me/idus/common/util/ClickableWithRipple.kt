/*
 * Builds a clickable modifier with a ripple indication and the Button role, taking the Composer
 * and an int explicitly instead of being a composable function. It keeps its remembered
 * interaction source inside a replaceable group, so press state survives recomposition.
 */
package kr.zalnobex.me.idus.common.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp

internal class ClickableWithRipple(
    private val bounded: Boolean,
    private val radius: Dp,
    private val color: Color,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, int: Int): Modifier {
        // This group must be closed by endReplaceableGroup before returning, or the composer's
        // group structure is left unbalanced.
        composer.startReplaceableGroup(1065912618)
        // Keeps one interaction source across recompositions
        var remembered = composer.rememberedValue()
        if (remembered === Composer.Empty) {
            remembered = MutableInteractionSource()
            composer.updateRememberedValue(remembered)
        }
        val interactionSource = remembered as MutableInteractionSource
        // The ripple draws the press interactions emitted by the shared interaction source.
        val rippleIndication = ripple(bounded, radius, color)

        val clicked = modifier.clickable(
            interactionSource,
            rippleIndication,
            enabled,
            role = Role.Button,
            onClick = onClick
        )

        composer.endReplaceableGroup()
        return clicked
    }
}
