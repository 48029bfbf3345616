/*
 * Holds the component list of a menu, and EMPTY is one shared instance with no components.
 */
package app.text.contextmenu

import app.util5.joinToString

class TextContextMenuData(
    val components: List<TextContextMenuComponent>
) {
    companion object {
        val EMPTY = TextContextMenuData(emptyList())
    }

    override fun toString(): String {
        return "TextContextMenuData(components=${components.joinToString("\n\t")})"
    }
}
