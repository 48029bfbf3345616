package app.product.detail2

import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

class DetailTypeItem(): detailtype.DetailViewItem {
    /**
     * Both ordinal and name come from o_2.f, so viewType and itemId describe the same entry.
     */
    override val viewType: Int
        get() = DetailViewType.PRODUCT_INFO.ordinal; // o_2.f's fallback: no branch matches this class

    /**
     * Computed once at construction, while viewType and viewType2 are re-read on every access.
     */
    override val itemId: String = DetailViewType.PRODUCT_INFO.name

    override val viewType2: DetailViewType
        get() = DetailViewType.PRODUCT_INFO;
}
