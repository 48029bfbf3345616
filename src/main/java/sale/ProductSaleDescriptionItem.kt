package sale

import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

data class ProductSaleDescriptionItem(
    val numberOfSalesDesc: String,
    val socialProofPathUrl: String
) : DetailViewItem {
    /**
     * Built at construction from toString, so the id changes whenever either field differs.
     */
    override val itemId: String = "${viewType2.name}$this"

    override val viewType2: DetailViewType
        get() = DetailViewType.PRODUCT_SALE_DESCRIPTION // o_2.f's branch for this class

    override val viewType: Int get() = DetailViewType.PRODUCT_SALE_DESCRIPTION.ordinal

    /**
     * Overridden so itemId has fixed text regardless of the generated data class format.
     */
    override fun toString(): String =
        "ProductSaleDescriptionItemViewModel(numberOfSalesDesc=$numberOfSalesDesc, socialProofPathUrl=$socialProofPathUrl)"
}
