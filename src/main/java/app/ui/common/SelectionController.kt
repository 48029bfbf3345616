/*
 * Abstracts one selection's state and commands; DefaultHandleHolder.isPositionInLayout looks up
 * positions in its textLayout map.
 */
package app.ui.common

internal interface SelectionController {
    val position: Long

    val textLayout: androidx.collection.LongObjectMap<*>?

    val bounds: Measurable?

    fun onDragStart()

    fun onDragEnd()

    val isActive: Boolean

    fun deselect()

    fun selectAll()

    fun release()
}
