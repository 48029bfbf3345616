/*
 * Handle given to each item's onClick, whose only operation is close.
 */
package app.text.contextmenu

interface TextContextMenuSession {
    fun close()
}
