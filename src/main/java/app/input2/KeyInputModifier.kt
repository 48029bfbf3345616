/*
 * Describes a key-input modifier with an optional preview handler and an optional key handler.
 * Compose calls create to build a KeyInputNode with both handlers, and update to copy them onto an
 * existing node. Equality compares the handlers by identity, so a new lambda instance on each
 * recomposition counts as a change and leads to update.
 */
package app.input2

import androidx.compose.ui.Modifier
import callback.Callback
import androidx.compose.ui.node.ModifierNodeElement

internal class KeyInputModifier(
    val onPreviewKeyEvent: Callback<KeyEventWrapper, Boolean>?,
    val onKeyEvent: Callback<KeyEventWrapper, Boolean>?
) : ModifierNodeElement<KeyInputNode>() {
    override fun create() = KeyInputNode().also {
        it.previewHandler = onPreviewKeyEvent
        it.keyHandler = onKeyEvent
    }

    override fun update(node: KeyInputNode) {
        (node as KeyInputNode).previewHandler = onPreviewKeyEvent
        node.keyHandler = onKeyEvent
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyInputModifier) return false
        if (onPreviewKeyEvent !== other.onPreviewKeyEvent) return false
        return onKeyEvent === other.onKeyEvent
    }

    override fun hashCode(): Int {
        val result = (onPreviewKeyEvent?.hashCode() ?: 0) * 31
        return result + (onKeyEvent?.hashCode() ?: 0)
    }
}
