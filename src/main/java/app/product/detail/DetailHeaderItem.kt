package app.product.detail

import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

class DetailHeaderItem : DetailViewItem {

    /**
     * Appending this object's string form keeps ids apart between instances.
     */
    override val itemId: String = DetailViewType.PRODUCT_DIVIDER.name + this // o_2.f's branch for this class

    override val viewType2: DetailViewType
        get() = DetailViewType.PRODUCT_DIVIDER

    override val viewType: Int
        get() = DetailViewType.PRODUCT_DIVIDER.ordinal
}
