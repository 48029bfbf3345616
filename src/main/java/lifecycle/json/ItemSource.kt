package lifecycle.json

/**
 * Implementations give the key of the view their impressions are logged under, and a release hook.
 */
interface ItemSource {
    val impressionKey: String

    fun release()
}
