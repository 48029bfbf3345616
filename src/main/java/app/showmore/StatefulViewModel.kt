package app.showmore

/**
 * A "see more" cell of a horizontal product list: [width] is the cell's width in pixels, set by
 * the list, and [onClick] runs when the cell is tapped.
 */
interface StatefulViewModel {
    val width: Int

    fun onClick()
}
