package payment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.logging2.AppLog

/** OK of the "BANKPAY app needed" dialog: opens the BANKPAY app's store page (as the payment web client's dialog does). */
class BankPayInstallClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kftc.bankpay.android")))
        } catch (e: Exception) {
            AppLog.logError(e)
        }
    }
}
