package impression

/**
 * A list item whose impression is tracked: [title2] names the bound view that reports it, and
 * [release] tells the tracker that the item left the screen.
 */
interface ImpressionItem {
    val title2: String

    fun release()
}
