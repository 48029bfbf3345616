package app.coupon10

import app.result5.BaseState

/**
 * Only state so far closes the coupon dialog.
 */
sealed class CouponUiState : BaseState() {

    object CloseDialogState : CouponUiState()
}
