package bannermodel

/**
 * One banner of the home banner list (v2 works/bannerlist): the showroom id, its type, the image to show (already sized
 * for the screen) and the target the tap opens; built by HomeBannerListViewModel from the showroom banner answer.
 */
data class BannerItem(
    val id: Int,
    val type: Int,
    val imageUrl: String,
    val target: String
)
