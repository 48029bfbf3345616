/*
 * Closes the host's loading dialog, if any, and clears the reference so a later show starts fresh.
 */
package kr.zalnobex.me.idus.v2.presentation.payment

import app.payment.web.BankPayInstaller as PaymentWebViewClient

internal class DismissProgressDialogAction(
    val host: PaymentWebViewClient
) : () -> Unit {
    override fun invoke() {
        with(host) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }
}
