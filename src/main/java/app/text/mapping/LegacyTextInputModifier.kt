/*
 * Modifier element that creates and rebinds a b_2 node holding a service adapter, a
 * LegacyTextFieldState and a TextFieldSelectionManager. When node.n is set, update first calls b
 * and j on the adapter currently in node.o. It then stores the new adapter and, again only when
 * node.n is set, puts the node into the new adapter's a slot, failing if that slot is already
 * filled. equals and hashCode use the three constructor values.
 */
package app.text.mapping

import androidx.compose.foundation.text.input.internal.a_2
import androidx.compose.foundation.text.input.internal.b_2
import androidx.compose.foundation.text.input.internal.d_2
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import compose.text.throwIllegalState
import node.ModifierElement
import androidx.compose.foundation.text.LegacyTextFieldState as ActionBinder

internal class LegacyTextInputModifier(
    private val serviceAdapter: d_2,
    private val legacyTextFieldState: ActionBinder,
    private val textFieldSelectionManager: TextFieldSelectionManager
) : ModifierElement<b_2>() {
    override fun create(): b_2 {
        return b_2(
            serviceAdapter,
            legacyTextFieldState,
            textFieldSelectionManager
        )
    }

    override fun update(node: b_2) {
        // The cast assumes node.o is an a_2 instance; while node.n is false, the old adapter gets
        // no calls at all.
        if (node.n) {
            (node.o as a_2).b()
            node.o.j(node)
        }
        // node.o is reassigned before the n check, so the node refers to the new adapter even when
        // n is false.
        node.o = serviceAdapter
        if (node.n) {
            // An adapter holds at most one node in a; a second node arriving with the same adapter
            // throws here instead of overwriting the first.
            if (serviceAdapter.a != null) {
                throwIllegalState("Expected textInputModifierNode to be null")
            }
            serviceAdapter.a = node
        }
        // The state and selection manager are replaced unconditionally, whatever node.n is.
        node.p = legacyTextFieldState
        node.q = textFieldSelectionManager
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is LegacyTextInputModifier -> false
        serviceAdapter != other.serviceAdapter -> false
        legacyTextFieldState != other.legacyTextFieldState -> false
        textFieldSelectionManager != other.textFieldSelectionManager -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = serviceAdapter.hashCode()
        result = 31 * result + legacyTextFieldState.hashCode()
        result = 31 * result + textFieldSelectionManager.hashCode()
        return result
    }

    override fun toString(): String {
        return "LegacyAdaptingPlatformTextInputModifier(" +
                "serviceAdapter=$serviceAdapter, " +
                "legacyTextFieldState=$legacyTextFieldState, " +
                "textFieldSelectionManager=$textFieldSelectionManager" +
                ")"
    }
}
