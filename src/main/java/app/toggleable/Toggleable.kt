/*
 * Adds toggle behaviour to a modifier and picks how the indication is wired. A node-factory
 * indication or no indication goes straight into a ToggleableElement with no interaction source.
 * Any other indication is handled in composition by ToggleableNodeFactory, which supplies a
 * remembered interaction source and applies the indication as a separate modifier.
 */
package app.toggleable

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.ui.semantics.Role

fun Modifier.toggleable(
    value: Boolean,
    indication: Indication?,
    enabled: Boolean,
    role: Role?,
    onValueChange: () -> Unit
): Modifier = this.then(
    when {
        (indication is IndicationNodeFactory) -> ToggleableElement(
            checked = value,
            interactionSource = null,
            indication = indication,
            enabled = enabled,
            role = role,
            onCheckedChange = onValueChange
        )

        indication == null -> ToggleableElement(
            checked = value,
            interactionSource = null,
            indication = null,
            enabled = enabled,
            role = role,
            onCheckedChange = onValueChange
        )

        else -> {
            val localTogglableFactory = ToggleableNodeFactory(indication, value, enabled, role, onValueChange)
            // Inside composed the factory runs in composition at each call site, so its remember
            // keeps one interaction source per use.
            Modifier.composed(inspectorInfo = NoInspectorInfo) { localTogglableFactory(this) }
        }
    }
)
