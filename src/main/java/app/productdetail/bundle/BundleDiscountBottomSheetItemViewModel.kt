package app.productdetail.bundle

import app.productdetail.BundleDiscountBannerItemViewModel
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel
import wrapper.ViewTypeWrapper

/**
 * Bottom-sheet row for one bundle discount, holding its product items, nudging items and optional
 * banner.
 */
data class BundleDiscountBottomSheetItemViewModel(
    val bundleDiscountId: Long,
    val bundleDiscountTitle: CharSequence,
    val bundleDiscountImageUrl: String,
    val bundleDiscountItemViewModels: ArrayList<BundleDiscountItemViewModel>,
    val nudgingBundleDiscountItemViewModels: List<ViewTypeWrapper>,
    val bundleDiscountBannerItemViewModel: BundleDiscountBannerItemViewModel?,
    val hasMore: Boolean,
    val eventNotifier: ProductDetailViewModel
) : DetailViewItem {

    /**
     * Int form of the same view type as viewType2, taken from its ordinal.
     */
    override val viewType: Int
        get() = DetailViewType.PRODUCT_INFO.ordinal // o_2.f's fallback: no branch matches this class

    override val viewType2: DetailViewType
        get() = DetailViewType.PRODUCT_INFO

    /**
     * Type name plus discount id, e.g. "NAME" + 12 gives "NAME12", unique per discount within this
     * type.
     */
    override val itemId = DetailViewType.PRODUCT_INFO.name + bundleDiscountId

}
