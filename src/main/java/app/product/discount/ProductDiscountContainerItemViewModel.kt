package app.product.discount

import androidx.camera.core.impl.o_2
import detailtype.DetailViewItem
import ui.event2.EventTextHolder
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

/**
 * Detail row for the discount section; the flags decide which parts are shown and whether a banner
 * event is sent.
 */
data class ProductDiscountContainerItemViewModel(
    val discountItemViewModelList: List<ProductDiscountItemViewModel>,
    val membershipBannerItemViewModel: EventTextHolder,
    val membershipDiscountItemViewModel: ProductDiscountItemViewModel?,
    val hasDiscountInfo: Boolean,
    val hasInsideMembershipBanner: Boolean,
    val hasOutsideMembershipBanner: Boolean,
    val eventNotifier: ProductDetailViewModel
) : DetailViewItem {
    /**
     * The view type, its ordinal and the id prefix all come from the same o_2.f call.
     */
    override val viewType2: DetailViewType
        get() = o_2.f(this)
    override val viewType: Int
        get() = o_2.f(this).ordinal
    /**
     * Unlike the two getters, this is computed once when the object is built, and it appends this
     * object's toString to the type name.
     */
    override val itemId: String = o_2.f(this).name + this

    // The names the section's binding (app.binding2.MembershipDiscountBinding) reads: the discount list's part shows with
    // discount rows, the membership discount's part (its price row and the banner inside) with the inside banner, the
    // banner under the section with the outside banner; both banners show the membership banner.
    @JvmField val showMembership: Boolean = hasDiscountInfo
    @JvmField val showDiscount: Boolean = hasInsideMembershipBanner
    @JvmField val showBanner: Boolean = hasOutsideMembershipBanner
    @JvmField val banner: EventTextHolder = membershipBannerItemViewModel
    @JvmField val discountItem: ProductDiscountItemViewModel? = membershipDiscountItemViewModel
}
