package app.ui.compose2

import node.NodeElement
import node.NodeLookup
import semantics.SemanticsReceiver

class SemanticsModifierElement(
    val state: (SemanticsReceiver) -> Unit,
) : NodeElement() {
    override fun create(): androidx.compose.ui.b_2.c_2 = SemanticsModifierNode(onSemantics = state)

    /**
     * The existing node is reused with the new lambda, then semantics are invalidated so the
     * change is seen.
     */
    override fun update(node: androidx.compose.ui.b_2.c_2) {
        (node as SemanticsModifierNode).onSemantics = state
        NodeLookup.requireLayoutNode(node).invalidateSemantics()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SemanticsModifierElement) return false
        // Equality is lambda identity, so a new lambda instance counts as a change. hashCode
        // matches this.
        return state === other.state
    }

    override fun hashCode(): Int = state.hashCode()

}
