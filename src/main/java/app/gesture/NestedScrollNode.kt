/*
 * Modifier node with a mutable enabled flag. Every instance reports the single companion KEY as
 * its traverse key, so a traversal by that key matches all of them.
 */
package app.gesture

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode

class NestedScrollNode(var enabled: Boolean) : Modifier.Node(), TraversableNode {
    val key: NestedScrollKey = KEY

    class NestedScrollKey

    override val traverseKey: Any get() = key

    companion object {
        val KEY = NestedScrollKey()
    }
}
