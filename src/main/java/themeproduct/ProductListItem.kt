package themeproduct

import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexListViewType
import product.ProductCardState
import themelist.ListItem

/** A product row of the gift theme list. */
class ProductListItem(val productItem: ProductCardState) : ListItem {
    override val viewType: DrataRexListViewType get() = DrataRexListViewType.PRODUCT
}
