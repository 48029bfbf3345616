package app.ui.compose2

import node.SemanticsSource
import node.TraversableSource
import semantics.SemanticsReceiver

class SemanticsModifierNode(
    var onSemantics: (SemanticsReceiver) -> Unit,
) : androidx.compose.ui.b_2.c_2(), SemanticsSource, TraversableSource {
    /**
     * When true, applySemantics skips onSemantics and the node adds nothing.
     */
    var clearSemantics = false

    /**
     * Every node returns the same shared SentinelKey as its traverse key.
     */
    val key = SentinelKey

    /**
     * Descendant semantics merge into this node and are never cleared.
     */
    override fun shouldMergeDescendantSemantics() = true

    override fun shouldClearDescendantSemantics() = false

    override fun t1() = true

    override fun traverseKey(): Any = key

    override fun applySemantics(receiver: SemanticsReceiver) {
        if (!clearSemantics) {
            onSemantics(receiver)
        }
    }
}
