/*
 * A coupon row for the detail list; o_2.f(this) supplies its DetailViewType, which is used for the
 * id, the type and its ordinal.
 */
package product.coupon

import androidx.camera.core.impl.o_2
import com.google.android.gms.internal.ads.jc0_2
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

data class ProductCouponItemViewModel(
    val couponDownloadViewState: jc0_2,
    val eventNotifier: ProductDetailViewModel
) : DetailViewItem {

    /**
     * Appends the data class toString, which includes both constructor values.
     */
    override val itemId = "${o_2.f(this).name}$this"

    override val viewType2: DetailViewType get() = o_2.f(this)

    override val viewType: Int get() = o_2.f(this).ordinal
}
