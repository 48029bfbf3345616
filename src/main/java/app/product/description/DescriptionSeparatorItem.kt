package app.product.description

import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

/**
 * A separator with no data; each instance gets its own id from its default toString.
 */
class DescriptionSeparatorItem : DescriptionItem {

    /**
     * The default toString holds a hash code, so ids differ between instances.
     */
    override val itemId: String = viewType2.name + this

    override val viewType2: DetailViewType
        get() = DetailViewType.PRODUCT_DESCRIPTION_SPACE // o_2.f's branch for this class

    override val viewType: Int
        get() = DetailViewType.PRODUCT_DESCRIPTION_SPACE.ordinal
}
