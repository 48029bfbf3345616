/*
 * Screen states for the coupon list: loading, a list of items, an error message, or empty.
 */
package coupon.state

import app.base.BaseState

sealed class CouponUiState : BaseState() {
    object Loading : CouponUiState()
    class Items(items: ArrayList<Any>) : CouponUiState() {
        val items: List<Any> = items
    }
    class Error(val message: String) : CouponUiState()
    object Empty : CouponUiState()
}
