/*
 * Modifier node implementing x3.r0_2, with no state or overrides of its own.
 */
package app.contextmenu

import androidx.compose.ui.Modifier

class EmptyContextMenuNode: Modifier.Node(), x3.r0_2
