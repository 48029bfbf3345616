/*
 * Holds the text, image, amount and button data for one coupon order card, with hand-written
 * equality, hashing and text form.
 */
package app.coupon

import order.button.OrderButtonData

data class CouponCardItem(
    val orderStateText: String,
    val couponImage: String,
    val couponName: String,
    val paymentAmount: String,
    val quantityLabel: String,
    val buttonData: OrderButtonData?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponCardItem) return false

        // Fields are compared with ==, so equal string contents match even when the instances
        // differ.
        if (orderStateText != other.orderStateText) return false
        if (couponImage != other.couponImage) return false
        if (couponName != other.couponName) return false
        if (paymentAmount != other.paymentAmount) return false
        if (quantityLabel != other.quantityLabel) return false
        if (buttonData != other.buttonData) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with a multiplier of 31. Example: when buttonData
        // is null, the last step adds 0.
        var result = orderStateText.hashCode()
        result = 31 * result + couponImage.hashCode()
        result = 31 * result + couponName.hashCode()
        result = 31 * result + paymentAmount.hashCode()
        result = 31 * result + quantityLabel.hashCode()
        // This term hashes buttonData's orderButtons rather than buttonData itself, and gives 0
        // when either one is null.
        result = 31 * result + (buttonData?.orderButtons?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The label is QualaVikCouponCardItemViewModel, not the class name.
        return "QualaVikCouponCardItemViewModel(orderStateText=$orderStateText, " +
                "couponImage=$couponImage, couponName=$couponName, paymentAmount=$paymentAmount, " +
                "quantityLabel=$quantityLabel, buttonData=$buttonData)"
    }
}
