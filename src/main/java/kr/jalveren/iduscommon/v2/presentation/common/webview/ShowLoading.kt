/*
 * Shows a transparent, titleless, cancelable loading dialog over the web view client's activity.
 * It stores the dialog on the client, where the dismiss action later finds and clears it.
 */
package kr.jalveren.iduscommon.v2.presentation.common.webview

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.webview.CommonWebViewClient

private class ShowLoading(private val webViewClient: CommonWebViewClient) : Function0<Unit> {
    override fun invoke() {
        // Closing any earlier dialog first keeps only one on screen, because the field below is
        // overwritten.
        webViewClient.loadingDialog?.dismiss()

        val activity = webViewClient.activity
        val loadingDlg = Dialog(activity)
        loadingDlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDlg.setContentView(R.layout.view_loading_transparent)
        loadingDlg.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDlg.setCancelable(true)
        loadingDlg.show()

        webViewClient.loadingDialog = loadingDlg
    }
}
