package banner

import app.event3.BaseEventViewModel

/**
 * One banner of a category shop banner unit, as animation/ResponseCallback (arity 3, the unit's banner load) builds it
 * from the response's banners: its id, the sub-category set it belongs to, its texts and image, the scheme it opens,
 * its index in the unit, and the shop view model that receives its clicks.
 */
class CategoryBannerItem(
    val bannerId: String,
    val subCategoryId: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val landingScheme: String,
    val position: Int,
    val clickListener: BaseEventViewModel,
)
