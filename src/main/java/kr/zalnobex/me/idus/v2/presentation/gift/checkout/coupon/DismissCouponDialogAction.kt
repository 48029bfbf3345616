package kr.zalnobex.me.idus.v2.presentation.gift.checkout.coupon

internal class DismissCouponDialogAction(private val dialog: CouponSelectorBottomSheetDialog) :
    () -> Unit {
    override fun invoke() {
        // Dismissing only while showing makes the action a no-op when the sheet is already closed,
        // so it can run more than once.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
