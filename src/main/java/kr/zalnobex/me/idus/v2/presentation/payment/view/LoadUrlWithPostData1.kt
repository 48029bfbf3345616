package kr.zalnobex.me.idus.v2.presentation.payment.view

import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity

/**
 * Finishes the given activity when invoked.
 */
private class LoadUrlWithPostData1(private val activity: PaymentWebActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
