package lifecycle.json

/**
 * Implementations give a title and a release hook for their own cleanup.
 */
interface ItemSource {
    val title: String

    fun release()
}
