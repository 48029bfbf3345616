/*
 * Compose node contract: a suspending dispatch takes layout coordinates and a block, and returns
 * non-null Any.
 */
package app.node

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DelegatableNode

interface NodeDispatcher: DelegatableNode {

    suspend fun dispatch(
        node: LayoutCoordinates,
        block: () -> Any?
    ): Any
}
