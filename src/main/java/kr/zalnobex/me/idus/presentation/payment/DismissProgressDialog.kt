/*
 * Dismisses the installer's loading dialog, if one exists, and clears the reference.
 */
package kr.zalnobex.me.idus.presentation.payment

import app.payment.web.BankPayInstaller

internal class DismissProgressDialog(private val client: BankPayInstaller) : () -> Unit {
    override fun invoke() {
        client.loadingDialog?.dismiss()
        client.loadingDialog = null
    }
}
