package app.ui.common

internal interface SelectionController {
    val position: Long

    /**
     * May be null, and DefaultHandleHolder.isPositionInLayout then returns false.
     */
    val textLayout: z0.w_2?

    val bounds: Measurable?

    fun onDragStart()

    fun onDragEnd()

    val isActive: Boolean

    fun deselect()

    fun selectAll()

    fun release()
}
