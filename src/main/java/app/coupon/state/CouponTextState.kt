/*
 * Holds eight observable coupon texts, each starting as an empty string rather than null.
 */
package app.coupon.state

import androidx.databinding.ObservableField

class CouponTextState {
    val titleText = ObservableField("")
    val subtitleText = ObservableField("")
    val descriptionText = ObservableField("")
    val priceText = ObservableField("")
    val discountText = ObservableField("")
    val validityText = ObservableField("")
    val codeText = ObservableField("")
    val footerText = ObservableField("")
}
