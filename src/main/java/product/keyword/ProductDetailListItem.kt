package product.keyword

import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

class ProductDetailListItem(
    val detailItems : ArrayList<Any>
) : DetailViewItem {
    /**
     * Joins the view type name with the list's string form, so two items with equal lists get the
     * same key.
     */
    val itemKey: String = DetailViewType.PRODUCT_KEYWORD.name + detailItems // o_2.f's branch for this class

    override val viewType2: DetailViewType get() {
        return DetailViewType.PRODUCT_KEYWORD
    }

    override val itemId: String get() {
        return itemKey
    }

    override val viewType: Int get() {
        return DetailViewType.PRODUCT_KEYWORD.ordinal
    }
}
