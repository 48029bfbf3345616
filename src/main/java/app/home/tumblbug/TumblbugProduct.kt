package app.home.tumblbug

/**
 * One Tumblbug project shown in the home Tumblbug unit: its id and landing url, title, creator,
 * funded rate in percent, cover image and category.
 */
data class TumblbugProduct(
    val id: String,
    val title: String,
    val creatorName: String,
    val percentage: Int,
    val url: String,
    val thumbnail: String,
    val categoryName: String
)
