package composenode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode

/**
 * The node-update steps of a hand-built layout node, for callers that emit the node themselves
 * between startNode and endNode: each step goes through the composer's [Updater], so a value is
 * written only when it changed since the last composition.
 */
@Suppress("UNCHECKED_CAST")
object ComposeNodeHelpers {

    /** Raises the composer's error for emitting a node without a UI applier. */
    @JvmStatic
    fun invalidApplier() {
        androidx.compose.runtime.invalidApplier()
    }

    @JvmStatic
    fun <T> set(composer: Composer, value: T, block: Function2<*, *, *>) {
        Updater<ComposeUiNode>(composer).set(value, block as ComposeUiNode.(T) -> Unit)
    }

    @JvmStatic
    fun setKeyHash(composer: Composer, keyHash: Int, block: Function2<*, *, *>) {
        Updater<ComposeUiNode>(composer).set(keyHash, block as ComposeUiNode.(Int) -> Unit)
    }

    /** Runs [block] on the node on every recomposition (the reuse check of a reusable node). */
    @JvmStatic
    fun applyUpdate(composer: Composer, block: Function1<*, *>) {
        Updater<ComposeUiNode>(composer).reconcile(block as ComposeUiNode.() -> Unit)
    }

    @JvmStatic
    fun update(composer: Composer, block: Function1<*, *>) {
        Updater<ComposeUiNode>(composer).reconcile(block as ComposeUiNode.() -> Unit)
    }
}
