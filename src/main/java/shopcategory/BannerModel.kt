package shopcategory

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.category.home.detail.view.CategoryDetailViewType
import presentation.category.detail.CategoryDetailViewModel

/**
 * The category home's shop link row for the detail category [categoryId] (link type SHOP), under
 * the master category [stableId]; built as LongIdItem is for the products link.
 */
class BannerModel(
    val categoryId: Long,
    val name: String,
    val dispatcher: EntityEventListener,
    val stableId: Long
) : CategoryDetailViewModel {

    override val detailId: Long get() = stableId

    override val viewType: Int get() = CategoryDetailViewType.SHOP_LINK.ordinal
}
