/*
 * Modifier node holding a CallbackDispatcher, assigned after construction, whose z() returns
 * ContextMenuNodeKey.
 */
package app.contextmenu

import androidx.compose.ui.Modifier

import app.callback3.CallbackDispatcher

internal class ContextMenuModifierNode :
    Modifier.Node(), x3.r0_2 {
    lateinit var dispatcher: CallbackDispatcher
    override fun z(): Any = ContextMenuNodeKey
}
