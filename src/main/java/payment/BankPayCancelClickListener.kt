package payment

import android.app.Activity
import android.content.DialogInterface

/**
 * "No" of the "BANKPAY app needed" dialog: the account transfer cannot go on, so the dialog closes and the payment
 * page goes back to the PG's start page (as the payment web client's cancel does), see [PgRestart].
 */
class BankPayCancelClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
        PgRestart.restart(activity)
    }
}
