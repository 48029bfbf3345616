/*
 * A function object shaped (Modifier, Composer, Int) -> Modifier, like a composed-modifier body.
 * Inside a replaceable group it remembers one MutableInteractionSource and applies clickable with
 * button role, the given enabled state and onClick, and an indication built by
 * ClickIndications.create with delayMillis. The start and end group calls must stay paired around
 * the remembered-value access.
 */
package app.model

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.compose.content.ClickIndications

class ThrottledClickModifier(
    private val delayMillis: Long,
    private val onClick: () -> Unit,
    private val enabled: Boolean
): (Modifier, Composer, Int) -> Modifier {
    override fun invoke(
        p1: Modifier,
        p2: Composer,
        p3: Int
    ): Modifier = run {
        p2.startReplaceableGroup(1065912618)

        // Remembered across recompositions
        val interactionSource = p2.rememberedValue()
            .takeIf { it != Composer.Empty }
            ?: MutableInteractionSource()
                .also {
                    p2.updateRememberedValue(it)
                }

        p1.clickable(
            interactionSource = interactionSource
                as MutableInteractionSource,
            indication = ClickIndications.create(
                delayMillis,
                true
            ),
            enabled = enabled,
            role = Role.Button,
            onClick = onClick
        ).also {
            // Ends the group only after clickable is built, pairing it with startReplaceableGroup.
            p2.endReplaceableGroup()
        }
    }
}
