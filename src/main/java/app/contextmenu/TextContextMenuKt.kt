/*
 * Appends a ContextMenuElement that carries the given observer to this modifier chain.
 */
package app.contextmenu

import androidx.compose.ui.Modifier

import app.observer.ComposeContentLambda

fun Modifier.textContextMenu(observer: ComposeContentLambda) =
    then(ContextMenuElement(observer))
