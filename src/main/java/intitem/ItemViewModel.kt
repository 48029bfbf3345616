package intitem

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListViewType

/**
 * The product count row of the custom engraving list (layout_gift_custom_engraving_product_count_item, bound by
 * ItemViewHolder through ViewModelOnlyBinding/SearchCountBinding, which shows [totalCount]).
 */
class ItemViewModel(@JvmField val totalCount: Int) : ViewTypedItem<CustomEngravingListViewType> {
    // The type is the count row's, whatever the count.
    override val viewType: Int
        get() = CustomEngravingListViewType.PRODUCT_COUNT.ordinal
}
