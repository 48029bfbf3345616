/*
 * Opens a new loading dialog on the client's activity and stores it on the client, so that
 * DismissLoadingAction can close it later.
 */
package kr.zalnobex.me.idus.presentation.webview

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import kr.zalnobex.me.idus.R

class ShowLoadingAction(private val client: CommonWebViewClient) : () -> Unit {
    override fun invoke() {
        // The old dialog is closed first because its reference is overwritten below, and it could
        // not be reached afterwards.
        if (client.loadingDialog != null) {
            client.loadingDialog!!.dismiss()
        }
        val context = client.activity
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_loading)
        // The transparent window background leaves only the layout's own content visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.show()
        client.loadingDialog = dialog
    }
}
