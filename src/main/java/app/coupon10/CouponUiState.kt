/*
 * Coupon UI states; CloseDialogState is a single shared object signalling the dialog to close.
 */
package app.coupon10

import viewstate.BaseState

sealed class CouponUiState : BaseState() {

    object CloseDialogState : CouponUiState()
}
