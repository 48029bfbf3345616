/*
 * Closes the client's loading dialog, if one is held, and clears the reference.
 */
package kr.jalveren.iduscommon.v2.presentation.common.webview

import kr.zalnobex.me.idus.presentation.webview.CommonWebViewClient

private class DismissLoading(private val webViewClient: CommonWebViewClient) : Function0<Unit> {
    override fun invoke() {
        webViewClient.loadingDialog?.dismiss()
        webViewClient.loadingDialog = null
    }
}
