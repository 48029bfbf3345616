/*
 * Modifier element that builds a ResponderNode for one responder and hands it a new responder on
 * update. Equality and hashing use only the responder, so Compose calls update only when a
 * different responder arrives.
 */
package app.bringintoview

import androidx.compose.ui.node.ModifierNodeElement

private class ResponderElement(
    val responder: BringIntoViewResponder
) : ModifierNodeElement<ResponderNode>() {

    override fun create() = ResponderNode().also { it.responder = responder }

    override fun update(node: ResponderNode) {
        // The node is taken from the old responder before the field is replaced, and given to the
        // new one afterwards.
        node.takeResponderFrom()
        node.responder = responder
        node.provideResponderTo()
    }

    override fun hashCode(): Int {
        return responder.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponderElement) return false
        if (responder != other.responder) return false
        return true
    }
}
