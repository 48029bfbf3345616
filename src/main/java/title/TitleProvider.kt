package title

/**
 * Maps an adapter position to a title; null means that position has no title.
 */
interface TitleProvider {
    fun getTitle(position: Int): String?
}
