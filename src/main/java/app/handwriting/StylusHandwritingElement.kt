/*
 * Modifier element that creates a stylus handwriting node holding the callback. When Compose swaps
 * in a non-equal element, it moves the new callback into the existing node.
 */
package app.handwriting

import androidx.compose.foundation.text.handwriting.StylusHandwritingNode
import androidx.compose.ui.node.ModifierNodeElement

/** Creates instances of a `StylusHandwritingNode`. */
internal class StylusHandwritingElement(private val onHandwritingRequest: () -> Unit) :
    ModifierNodeElement<StylusHandwritingNode>() {

    override fun create(): StylusHandwritingNode {
        return StylusHandwritingNode(onHandwritingRequest)
    }

    override fun update(node: StylusHandwritingNode) {
        node.onHandwritingSlopExceeded = onHandwritingRequest
    }

    override fun hashCode(): Int {
        return onHandwritingRequest.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StylusHandwritingElement) return false

        // Equality is by callback identity, which matches hashCode. A new lambda instance
        // therefore makes the elements unequal and triggers update.
        if (onHandwritingRequest !== other.onHandwritingRequest) return false

        return true
    }
}
