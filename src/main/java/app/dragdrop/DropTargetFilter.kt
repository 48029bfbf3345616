package app.dragdrop

import androidx.compose.ui.draganddrop.DragAndDropNode

/**
 * Only one abstract method, so a lambda can serve as a filter.
 */
fun interface DropTargetFilter {
    /**
     * Returns `true` if [dragAndDropModifierNode] passes this filter, `false` otherwise.
     */
    fun acceptDrop(dragAndDropModifierNode: DragAndDropNode): Boolean
}
