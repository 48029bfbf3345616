/*
 * List row model for one coupon master entry, holding its texts, badges, products and coupons plus
 * an observable expanded flag.
 */
package app.coupon.list

import androidx.databinding.ObservableBoolean
import app.badge2.BadgeItem
import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem
import app.util3.isTrue
import app.coupon.item.CouponItemUi
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterListViewType
import model.strings.ProductItemUi

class CouponMasterListItem(
    val couponAvailable: Boolean,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val footnote: String?,
    val badges: List<BadgeItem>,
    isExpanded: Boolean,
    val products: List<ProductItemUi>,
    val coupons: ArrayList<CouponItemUi>,
    val eventNotifier: EntityEventListener
) : ViewTypedItem<CouponMasterListViewType> {

    /**
     * The row type is the position of COUPON_MASTER in its enum.
     */
    override val viewType: Int get() = CouponMasterListViewType.COUPON_MASTER.ordinal
    /**
     * Computed once at construction from the products list.
     */
    val hasProducts = products.isNotEmpty()
    /**
     * Observable, so bound views follow later expand or collapse changes.
     */
    val expanded = ObservableBoolean(isExpanded)

    /**
     * Returns the first coupon whose isValid passes isTrue, or null when none does.
     */
    fun findFirstValidCoupon() = coupons.find { it.isValid.isTrue() }
}
