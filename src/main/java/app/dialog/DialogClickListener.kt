/*
 * Reacts to a dialog button press by kind. Only kind 1 acts, opening the market details page for
 * the app named in the URI through the installer's activity.
 */
package app.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.payment.web.BankPayInstaller
import app.logging2.logError

class DialogClickListener(
    val actionType: Int,
    val target: Any
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (actionType) {
            // kind 0 (SendCouponActivity's send chain): not handled; nothing builds it.
            1 -> {
                val bankPayInstaller = (target as BankPayInstaller)
                try {
                    val uri = "market://details?id=com.kftc.bankpay.android"
                    bankPayInstaller.activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(uri)
                        )
                    )
                } catch (e: Exception) {
                    // Any exception from starting the activity, such as no app handling the market
                    // scheme, is logged, and the click otherwise does nothing.
                    e.logError()
                }
            }
            // Other kinds do nothing; nothing builds them.
            else -> Unit
        }
    }
}
