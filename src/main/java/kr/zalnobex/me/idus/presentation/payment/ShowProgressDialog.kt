/*
 * Replaces the installer's loading dialog with a new one and shows it. Any earlier dialog is
 * dismissed first, so only one stays visible.
 */
package kr.zalnobex.me.idus.presentation.payment

import app.payment.web.BankPayInstaller
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import kr.zalnobex.me.idus.R

internal class ShowProgressDialog(private val client: BankPayInstaller) : () -> Unit {
    override fun invoke() {
        client.loadingDialog?.dismiss()
        client.loadingDialog = Dialog(client.activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.ssup_progressbar)
            // The transparent background leaves only the progress layout visible.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            show()
        }
    }
}
