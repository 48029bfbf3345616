package app.contextmenu

import androidx.compose.foundation.text.contextmenu.modifier.b_2
import androidx.compose.ui.Modifier

/**
 * Adds a toolbar handler element to this modifier.
 */
fun Modifier.toolbarHandler(
    handlerState: b_2,
    onCopy: (suspend () -> Unit)?,
    onPaste: (suspend () -> Unit)?,
    textLayout: (v3.k_2) -> d3.c_2?
): Modifier = this then
    /**
     * Each call appends a new element after the existing chain.
     */
    ToolbarHandlerElement(handlerState, onCopy, onPaste, textLayout)
