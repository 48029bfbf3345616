package s51

import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel
import specialnotice.SpecialNoticeItem

/**
 * The product detail's exclusive-product notice row (the response's monopoly notice: its app image and link scheme);
 * o_2 maps it through SpecialNoticeItem to PRODUCT_IDUS_SPECIAL_NOTICE, and privilia.MultiTypeViewHolder kind 3 shows
 * layout_product_detail_monopoly_notice for it.
 */
class MonopolyNoticeItem(
    val imageUrl: String,
    val scheme: String,
    val viewModel: ProductDetailViewModel
) : SpecialNoticeItem {
    override val viewType2: DetailViewType get() = DetailViewType.PRODUCT_IDUS_SPECIAL_NOTICE // o_2.f's branch for this class

    override val viewType: Int get() = viewType2.ordinal

    override val itemId: String get() = "${viewType2.name}$imageUrl"
}
