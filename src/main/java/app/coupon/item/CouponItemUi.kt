package app.coupon.item

import androidx.databinding.ObservableBoolean
import app.badge2.BadgeItem
import app.event3.EntityEventListener

/**
 * One coupon of a coupon master group. [groupTitle] is the id of the group (artist) it belongs to;
 * [isIdusCoupon] marks the platform coupon group, which has no artist. A coupon with no
 * [couponId] is the group's "no coupon" choice.
 */
class CouponItemUi(
    val isIdusCoupon: Boolean,
    val groupTitle: String,
    val artistUuid: String,
    val couponId: String?,
    val idusCouponUserId: String?,
    isValid: Boolean,
    isSelected: Boolean,
    val isBest: Boolean,
    val title: String,
    val description: String,
    val priceText: String,
    val badges: List<BadgeItem>,
    val disableMessage: String,
    val eventNotifier: EntityEventListener
) {
    /** Whether the coupon can be chosen. */
    val isValid = ObservableBoolean(isValid)

    /** Whether the coupon is the group's current choice. */
    val selected = ObservableBoolean(isSelected)

    /** True while the coupon is not the group's choice, so applying it takes the choice back. */
    val isDeselected: Boolean get() = !selected.get()

    // As the coupon row binding (ProductDetailBinding6) reads them: the description under the title, the disable
    // message in the badge text, and the observed flag that enables the row (whether the coupon can be chosen).
    @JvmField
    val subtitle: String = description

    @JvmField
    val badgeText: String = disableMessage

    @JvmField
    val enabled: ObservableBoolean = this.isValid
}
