/*
 * Singleton separator entry whose key is a fresh Any, equal only to itself.
 */
package app.text.contextmenu

object TextContextMenuDivider : TextContextMenuComponent(Any())
