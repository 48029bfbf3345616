/*
 * Coupon UI events; the affiliate variant carries a formatted coupon label.
 */
package app.coupon10

import app.text.spanned.SpannableLabel
import viewstate.UiEvent

sealed class CouponResult : UiEvent() {

    class AffiliateCouponResult(val affiliateCoupon: SpannableLabel) : CouponResult()

}
