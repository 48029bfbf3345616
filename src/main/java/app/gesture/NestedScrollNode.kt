package app.gesture

import androidx.compose.ui.Modifier
import node.KeyedNode

class NestedScrollNode(var enabled: Boolean) : Modifier.Node(), KeyedNode {
    /**
     * Every instance shares KEY, so all nodes of this type match one key.
     */
    val key: NestedScrollKey = KEY

    class NestedScrollKey

    override fun nodeKey(): Any = key

    companion object {
        val KEY = NestedScrollKey()
    }
}
