package kr.zalnobex.me.idus.presentation.payment

/**
 * Dismisses and clears the client's dialog so that a later show starts from null.
 */
internal class DismissProgressDialog(private val client: PaymentWebViewClient) : () -> Unit {
    override fun invoke() {
        client.progressDialog?.dismiss()
        client.progressDialog = null
    }
}
