/*
 * Holds one coupon-sheet row's ready-made texts and flags; coupon is null for the "no use" row.
 */
package checkout.coupon

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.checkout.Coupon

class DataItem(
    val coupon: Coupon?,
    val satisfied: Boolean,
    val selected: Boolean,
    val titleText: String,
    val requirementText: String,
    val discountDateText: String?,
    val discountAmountText: CharSequence?,
    val couponCode: String?,
    val eventNotifier: EntityEventListener
) {
    /**
     * Assigned after construction by the sheet.
     */
    var clickHandler: (() -> Any?)? = null
}
