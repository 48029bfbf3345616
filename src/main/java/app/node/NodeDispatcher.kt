package app.node

import androidx.compose.ui.node.NodeCoordinator
import input.RotaryInput

interface NodeDispatcher: RotaryInput {

    /**
     * Suspends while running block for node. A null result from block must still map to a non-null
     * return value.
     */
    suspend fun dispatch(
        node: NodeCoordinator,
        block: () -> Any?
    ): Any
}
