package app.node

import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.DelegatableNode

interface NodeDispatcher: DelegatableNode {

    /**
     * Suspends while running block for node. A null result from block must still map to a non-null
     * return value.
     */
    suspend fun dispatch(
        node: NodeCoordinator,
        block: () -> Any?
    ): Any
}
