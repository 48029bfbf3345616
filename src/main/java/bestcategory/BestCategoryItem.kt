package bestcategory

import app.product.ui.ProductItemState
import bestproduct.BestProductItem
import homebestitem.HomeBestItem
import kr.zalnobex.me.idus.presentation.home.best.item.HomeBestListViewType
import analytics.KinesisEvent

/**
 * Product row of the home best list: the product of category [categoryId] and the impression
 * event its category block is logged under (AppHelper.toBestCategoryItems builds it).
 */
class BestCategoryItem(
    val categoryId: Long,
    val productItemState: ProductItemState,
    val onBestCategoryImpression: KinesisEvent?,
) : HomeBestItem(), BestProductItem {
    override val itemId: String = "product_${categoryId}_${productItemState.productResponse.uuid}"
    override val viewType: Int = HomeBestListViewType.PRODUCT.ordinal
}
