/*
 * Clickable node that also holds a checked flag and writes it into semantics, while click, focus
 * and indication handling come from AbstractClickableNode.
 */
package app.toggleable

import androidx.compose.ui.semantics.SemanticsProperties
import app.compose.render.AbstractClickableNode
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import event.stream.EventSource

class ToggleableNode(
    interactionSource: EventSource?,
    indication: IndicationNodeFactory?,
    canFocus: Boolean,
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    onClick:  () -> Unit
) : AbstractClickableNode(interactionSource, indication, canFocus, enabled, onClickLabel, role, onClick) {
    /**
     * Starts false; ToggleableElement sets it after creation and on each update where it differs.
     */
    var checked: Boolean = false

    override fun applySemantics(receiver: SemanticsPropertyReceiver) {
        receiver.b(SemanticsProperties.I, checked)
    }
}
