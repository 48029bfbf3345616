package composenode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode

/**
 * Writes the properties of a layout node that the caller emits by hand, through the composer's
 * [Updater]: a value is applied only when it differs from the one of the last composition.
 */
@Suppress("UNCHECKED_CAST")
object NodeUpdater {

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
    fun setCompositeKeyHash(composer: Composer, keyHash: Int, block: Function2<*, *, *>) {
        Updater<ComposeUiNode>(composer).set(keyHash, block as ComposeUiNode.(Int) -> Unit)
    }

    /** Runs [block] on the node on every recomposition, e.g. the deactivated-node check. */
    @JvmStatic
    fun reconcile(composer: Composer, block: Function1<*, *>) {
        Updater<ComposeUiNode>(composer).reconcile(block as ComposeUiNode.() -> Unit)
    }
}
