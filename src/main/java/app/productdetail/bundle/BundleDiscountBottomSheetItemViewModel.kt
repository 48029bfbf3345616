/*
 * Product-detail item for one bundle discount sheet, holding the title, image, discount items,
 * nudging items, an optional banner and a hasMore flag. viewType, viewType2 and itemId all come
 * from o_2.f(this). viewType is its ordinal, recomputed on every read, while itemId is its name
 * plus bundleDiscountId, fixed at construction.
 */
package app.productdetail.bundle

import androidx.camera.core.impl.o_2
import app.productdetail.BundleDiscountBannerItemViewModel
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import wrapper.ViewTypeWrapper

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

    override val viewType: Int
        get() = o_2.f(this).ordinal

    override val viewType2: DetailViewType
        get() = o_2.f(this)

    override val itemId = o_2.f(this).name + bundleDiscountId

}
