/*
 * Detail list item that carries a sales-count description and a social-proof path.
 */
package sale

import androidx.camera.core.impl.o_2
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

data class ProductSaleDescriptionItem(
    val numberOfSalesDesc: String,
    val socialProofPathUrl: String
) : DetailViewItem {
    /**
     * Built once at construction from the view type name and the overridden toString, so equal
     * field values give equal ids.
     */
    override val itemId: String = "${viewType2.name}$this"

    override val viewType2: DetailViewType
        get() = o_2.f(this)

    override val viewType: Int get() = o_2.f(this).ordinal

    override fun toString(): String =
        "ProductSaleDescriptionItemViewModel(numberOfSalesDesc=$numberOfSalesDesc, socialProofPathUrl=$socialProofPathUrl)"
}
