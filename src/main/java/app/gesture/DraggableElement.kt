/*
 * Describes a draggable modifier as an immutable value: the mutator, the orientation, the enabled
 * and reverse flags, and two suspend callbacks for drag start and stop. create builds a
 * DraggableNode from these values. When Compose finds a new element unequal to the previous one,
 * update writes the new values into the existing node instead of replacing it.
 */
package app.gesture

import androidx.compose.foundation.gestures.DraggableNode
import androidx.compose.foundation.gestures.Orientation
import app.callbacks.MultiLambda
import coroutines.ScopeOwner
import geometry.PackedValue
import kotlin.coroutines.Continuation
import androidx.compose.ui.node.ModifierNodeElement

class DraggableElement(
    val mutator: Mutator,
    val orientation: Orientation,
    val enabled: Boolean,
    val reverseDirection: Boolean,
    val onDragStarted: Function3<ScopeOwner, PackedValue, Continuation<in Unit>, Any?>,
    val onDragStopped: Function3<ScopeOwner, Float, Continuation<in Unit>, Any?>
) : ModifierNodeElement<DraggableNode>() {
    companion object {
        /**
         * One shared MultiLambda(3) is handed to both the constructor and h2, so every node
         * receives the same instance.
         */
        @JvmStatic
        val NODE_FACTORY = MultiLambda(3)
    }

    override fun create(): DraggableNode {
        // Only enabled and orientation go through the constructor; the other properties are set on
        // the node afterwards.
        val node = DraggableNode(NODE_FACTORY, enabled, null, orientation)
        node.I = mutator
        node.J = orientation
        node.K = reverseDirection
        node.L = onDragStarted
        node.M = onDragStopped
        return node
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other != null && DraggableElement::class.java == other.javaClass -> {
            val element = other as DraggableElement

            mutator == element.mutator &&
            orientation == element.orientation &&
            enabled == element.enabled &&
            reverseDirection == element.reverseDirection &&
            onDragStarted == element.onDragStarted &&
            onDragStopped == element.onDragStopped
        }

        else -> false
    }

    override fun update(node: DraggableNode) {
        // Only a changed mutator or orientation sets this flag. A change to enabled,
        // reverseDirection or a callback leaves it false; for example, flipping reverseDirection
        // alone reaches h2 with false.
        var invalidateDraggableState = false

        if (node.I != mutator) {
            invalidateDraggableState = true
            node.I = mutator
        }

        if (node.J != orientation) {
            invalidateDraggableState = true
            node.J = orientation
        }

        // Written unconditionally, so the node always holds this element's callbacks and
        // direction.
        node.L = onDragStarted
        node.M = onDragStopped
        node.K = reverseDirection
        node.h2(NODE_FACTORY, enabled, null, orientation, invalidateDraggableState)
    }

    // 961 skips an always-null slot; the trailing 1237 is a constant false flag
    override fun hashCode(): Int =
        (((((mutator.hashCode() * 31 + orientation.hashCode()) * 31 + enabled.hashCode()) *
            961 + reverseDirection.hashCode()) * 31 + onDragStarted.hashCode()) * 31 +
            onDragStopped.hashCode()) * 31 + 1237
}
