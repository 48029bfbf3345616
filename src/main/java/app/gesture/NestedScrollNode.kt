package app.gesture

import androidx.compose.ui.b_2.c_2
import node.KeyedNode

class NestedScrollNode(var enabled: Boolean) : c_2(), KeyedNode {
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
