/*
 * Base for context menu entries, each carrying a key readable only inside this module.
 */
package app.text.contextmenu

abstract class TextContextMenuComponent(internal val key: Any)
