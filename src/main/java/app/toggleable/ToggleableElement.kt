/*
 * Modifier element that builds and refreshes a ToggleableNode from a checked state and click
 * settings. create makes a node with focus off and no click label and then sets its checked flag.
 * update pushes current values into an existing node. equals and hashCode decide whether the
 * element counts as changed, and they compare the callback by reference.
 */
package app.toggleable

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.ui.semantics.Role
import event.stream.EventSource

internal class ToggleableElement(
    private val checked: Boolean,
    private val interactionSource: EventSource?,
    private val indication: IndicationNodeFactory?,
    private val enabled: Boolean,
    private val role: Role?,
    private val onCheckedChange: () -> Unit
) : ModifierNodeElement<ToggleableNode>() {
    override fun create() = ToggleableNode(
        interactionSource = interactionSource,
        indication = indication,
        canFocus = false,
        enabled = enabled,
        onClickLabel = null,
        role = role,
        onClick = onCheckedChange
    ).also {
        // checked is not a constructor argument of the node, so it is set right after creation.
        it.checked = checked
    }

    override fun update(node: ToggleableNode) {
        // Semantics are invalidated only when checked actually changes, so the checked state in
        // semantics is rebuilt only then.
        if (node.checked != checked) {
            node.checked = checked
            node.invalidateSemantics()
        }
        // Arguments follow the node constructor's order, with false and null in the focus and
        // click-label positions, matching create.
        node.b2(
            interactionSource,
            indication,
            false,
            enabled,
            null,
            role,
            onCheckedChange
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToggleableElement) return false

        if (checked != other.checked) return false
        if (interactionSource != other.interactionSource) return false
        if (indication != other.indication) return false
        if (enabled != other.enabled) return false
        if (role != other.role) return false
        // Identity comparison means a new lambda instance on recomposition counts as a change even
        // if it behaves the same.
        if (onCheckedChange !== other.onCheckedChange) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields equals checks using the 31-multiplier pattern; a null
        // interaction source, indication or role adds 0.
        var result = checked.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (indication?.hashCode() ?: 0)
        // the node's focus flag is always false
        result = 31 * result + false.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + onCheckedChange.hashCode()
        return result
    }

}
