/*
 * Holds display data for one coupon row; listener starts null and is assigned by the bottom sheet
 * that shows it.
 */
package app.gift.coupon

import app.event3.EntityEventListener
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
        val statusBadge: EntityEventListener,
) {
    var listener: (() -> Unit)? = null
}
