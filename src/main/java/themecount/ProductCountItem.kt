package themecount

import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexListViewType
import themelist.ListItem

/** The row above the products showing how many products the theme has. */
class ProductCountItem(val count: Int) : ListItem {
    override val viewType: DrataRexListViewType get() = DrataRexListViewType.PRODUCT_COUNT
}
