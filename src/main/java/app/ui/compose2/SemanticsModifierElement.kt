/*
 * Modifier element that creates a SemanticsModifierNode holding the given lambda. On update, it
 * swaps in the new lambda and invalidates the node's semantics.
 */
package app.ui.compose2

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver

class SemanticsModifierElement(
    val state: (SemanticsReceiver) -> Unit,
) : ModifierNodeElement<SemanticsModifierNode>() {
    override fun create(): SemanticsModifierNode = SemanticsModifierNode(onSemantics = state)

    override fun update(node: SemanticsModifierNode) {
        node.onSemantics = state
        node.invalidateSemantics()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SemanticsModifierElement) return false
        // Equality is by lambda identity, so a new lambda instance on each composition makes
        // update run; hashCode is consistent with this.
        return state === other.state
    }

    override fun hashCode(): Int = state.hashCode()

}
