package exhibition.badge

import app.exhibition.ExhibitionDetailItem
import app.product.ui.ProductItemState
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType

/**
 * A null data value makes BadgeListViewHolder throw when it binds this item.
 */
class ExhibitionBadgeItem(val data: ProductItemState?) : ExhibitionDetailItem {
    // Product rows are bound by BadgeListViewHolder, which the adapter creates for this type.
    override fun getViewType(): ExhibitionDetailViewType = ExhibitionDetailViewType.EXHIBITION_DETAIL_PRODUCT

    override val viewType: Int
        get() = ExhibitionDetailViewType.EXHIBITION_DETAIL_PRODUCT.ordinal
}
