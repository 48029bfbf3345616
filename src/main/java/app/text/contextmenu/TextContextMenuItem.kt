/*
 * Clickable menu entry with a label and an Int icon; onClick receives the session, and toString
 * leaves out the callback.
 */
package app.text.contextmenu

import callback.Callback

class TextContextMenuItem(
    key: Any,
    val label: String,
    val leadingIcon: Int,
    val onClick: Callback<TextContextMenuSession, Unit>
) : TextContextMenuComponent(key) {
    override fun toString(): String {
        return "TextContextMenuItem(key=$key, label=\"$label\", leadingIcon=$leadingIcon)"
    }
}
