/*
 * Dismisses any loading dialog held by the client, then clears the client's reference to it.
 */
package kr.zalnobex.me.idus.presentation.webview

class DismissLoadingAction(private val client: CommonWebViewClient) : () -> Unit {
    override fun invoke() {
        if (client.loadingDialog != null) {
            client.loadingDialog!!.dismiss()
        }
        client.loadingDialog = null
    }
}
