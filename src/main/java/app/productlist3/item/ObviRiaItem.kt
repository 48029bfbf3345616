package app.productlist3.item

import app.product.ui.ProductItemState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendListViewType

/**
 * One product row of the gift recommendation list: the product card state, shown under the PRODUCT
 * view type of GiftRecommendAdapter (the load-more row beside it is GiftRecommendLoadMoreItem).
 */
class ObviRiaItem(val itemState: ProductItemState) : ViewTypedItem<GiftRecommendListViewType> {

    override val viewType: Int get() = GiftRecommendListViewType.PRODUCT.ordinal
}
