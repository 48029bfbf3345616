package kr.zalnobex.me.idus.v2.presentation.payment.view

/**
 * Finishes the given activity when invoked.
 */
private class LoadUrlWithPostData1(private val activity: PaymentWebActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
