/*
 * Builds the toggle modifier in composition for indications that are not node factories. It
 * remembers one SharedEventSource, applies the indication with that source, and chains a
 * ToggleableElement given the same source and no indication of its own, so both modifiers share
 * one interaction stream.
 */
package app.toggleable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.Indication
import app.toggleable.indication
import androidx.compose.ui.semantics.Role
import event.stream.SharedEventSource

class ToggleableNodeFactory(
    private val indication: Indication?,
    private val checked: Boolean,
    private val enabled: Boolean,
    private val role: Role?,
    private val onCheckedChange: () -> Unit
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // remember keeps this source across recompositions at the call site, so the element's
        // equality check is not tripped by a new source each time.
        val interactionSource = remember { SharedEventSource() }
        val indicationModifier = Modifier.indication(indication, interactionSource)
        return indicationModifier.then(
            ToggleableElement(
                checked = checked,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = role,
                onCheckedChange = onCheckedChange
            )
        )
    }
}
