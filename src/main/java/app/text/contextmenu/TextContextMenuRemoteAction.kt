/*
 * Menu entry tied to a TextClassification and an index within it; toString prints the name
 * TextContextMenuRemoteActionItem rather than the class name.
 */
package app.text.contextmenu

import android.view.textclassifier.TextClassification

internal class TextContextMenuRemoteAction(
    key: Any,
    val textClassification: TextClassification,
    val index: Int
) : TextContextMenuComponent(key) {
    override fun toString(): String {
        return "TextContextMenuRemoteActionItem(key=$key, textClassification=$textClassification, index=$index)"
    }
}
