package app.dragdrop

import androidx.compose.ui.draganddrop.DragAndDropModifierNode

/**
 * Only one abstract method, so a lambda can serve as a filter.
 */
fun interface DropTargetFilter {
    /**
     * Returns `true` if [dragAndDropModifierNode] passes this filter, `false` otherwise.
     */
    fun acceptDrop(dragAndDropModifierNode: DragAndDropModifierNode): Boolean
}
