package app.gift.coupon

import app.checkout2.EventHandler
import kr.zalnobex.me.idus.api.model.gift.checkout.Coupon

class InfoState(
        val coupon: Coupon,
        val applicable: Boolean,
        val selected: Boolean,
        val titleText: String,
        val requirementText: String,
        val subtitle: String?,
        val expiryText: CharSequence,
        val couponCode: String,
        val statusBadge: EventHandler,
) {
    /**
     * Null until a CouponSelectorBottomSheet assigns it to dismiss itself.
     */
    var listener: (() -> Unit)? = null
}
