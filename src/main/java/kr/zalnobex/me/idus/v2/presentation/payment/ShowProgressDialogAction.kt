/*
 * Swaps the host's loading dialog for a new title-less, cancelable one showing a transparent
 * loading layout.
 */
package kr.zalnobex.me.idus.v2.presentation.payment

import android.app.Dialog
import app.payment.web.BankPayInstaller as PaymentWebViewClient
import android.graphics.drawable.ColorDrawable
import android.view.Window
import kr.zalnobex.me.idus.R

internal class ShowProgressDialogAction(
    val host: PaymentWebViewClient
) : () -> Unit {
    override fun invoke() {
        with(host) {
            // Dismissing any previous dialog first keeps only one on screen before the reference
            // is overwritten.
            loadingDialog?.dismiss()

            loadingDialog = Dialog(activity).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.view_loading_transparent)
                // ColorDrawable(0) is fully transparent, so only the layout's content shows.
                window!!.setBackgroundDrawable(ColorDrawable(0))
                setCancelable(true)
                show()
            }
        }
    }
}
