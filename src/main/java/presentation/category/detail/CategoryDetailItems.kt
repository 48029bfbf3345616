package presentation.category.detail

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.category.home.DetailCategory
import list.identified.IdentifiedItem
import shopcategory.BannerModel
import ui.item.LongIdItem

/**
 * The category detail row for one detail category of the master category [stableId].
 */
fun toCategoryItem(stableId: Long, item: DetailCategory, dispatcher: EntityEventListener): CategoryDetailViewModel? {
    val categoryId = item.id
    val categoryName = item.name
    // Categories without an id yield no item; a missing name becomes an empty string.
    categoryId ?: return null
    // SHOP and PRODUCTS link types are clickable items with the dispatcher; any other type is
    // plain text.
    return when (item.linkType) {
        "SHOP" -> BannerModel(categoryId, categoryName ?: "", dispatcher, stableId)
        "PRODUCTS" -> LongIdItem(categoryId, categoryName ?: "", dispatcher, stableId)
        else -> IdentifiedItem(categoryName ?: "", stableId)
    }
}
