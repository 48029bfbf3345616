/*
 * Modifier node that applies a stored lambda to the semantics receiver. It merges descendant
 * semantics, does not clear them, counts for bounds, and uses SentinelKey as its traversal key.
 */
package app.ui.compose2

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.SemanticsModifierNode as SemanticsSource
import androidx.compose.ui.node.TraversableNode as TraversableSource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver

class SemanticsModifierNode(
    var onSemantics: (SemanticsReceiver) -> Unit,
) : Modifier.Node(), SemanticsSource, TraversableSource {
    /**
     * When set to true, applySemantics skips the lambda and the node contributes no properties.
     */
    var clearSemantics = false

    /**
     * Every instance shares the same SentinelKey object, so traversal finds all these nodes under
     * one key.
     */
    val key = SentinelKey

    override val shouldMergeDescendantSemantics get() = true

    override val shouldClearDescendantSemantics get() = false

    override val isImportantForBounds get() = true

    override val traverseKey: Any get() = key

    override fun SemanticsReceiver.applySemantics() {
        if (!clearSemantics) {
            onSemantics(this)
        }
    }
}
