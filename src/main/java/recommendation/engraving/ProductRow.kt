package recommendation.engraving

import app.product.ui.ProductItemState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListViewType

/** One product of the custom engraving list (EngravingListAdapter's PRODUCT rows): the product card's state. */
class ProductRow(val item: ProductItemState) : ViewTypedItem<CustomEngravingListViewType> {
    override val viewType: Int get() = CustomEngravingListViewType.PRODUCT.ordinal
}
