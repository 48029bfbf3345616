/*
 * Modifier node that passes itself to its responder's a field while it is attached, but only when
 * the responder is an a_2. It calls c(this) on attach and after a responder change, and q(this) on
 * detach and before a change.
 */
package app.bringintoview

import androidx.compose.foundation.relocation.a_2
import androidx.compose.ui.Modifier

/**
 * Node that adds itself to its responder's node list while attached.
 */
class ResponderNode : Modifier.Node() {

    /**
     * This must be assigned before attach; create() in ResponderElement sets it right after
     * construction.
     */
    lateinit var responder: BringIntoViewResponder

    /**
     * Returning false stops Compose from invalidating this node automatically when its element
     * updates.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun onAttach() {
        // This calls q before c, the same sequence that update() in ResponderElement uses.
        takeResponderFrom()
        provideResponderTo()
    }

    override fun onDetach() {
        takeResponderFrom()
    }

    fun takeResponderFrom() {
        val current = responder
        if (current is a_2) {
            current.a.q(this)
        }
    }

    fun provideResponderTo() {
        val current = responder
        if (current is a_2) {
            current.a.c(this)
        }
    }
}
