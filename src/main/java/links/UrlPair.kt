package links

/**
 * The two addresses of a category shop unit: the tab it opens and the list it loads.
 */
data class UrlPair(
    val tab: String,
    val list: String
)
