package observers

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.membership.views.MembershipPaymentActivity

/**
 * The failures of the membership payment screen's requests (MemberShipPaymentViewModel.event: the error and whether
 * it is shown in a dialog): the server's message in a dialog, else in a toast; the screen stays for another try.
 */
class PaymentEditObserver(private val activity: MembershipPaymentActivity) : Observer<Pair<Throwable, Boolean>> {
    override fun onChanged(value: Pair<Throwable, Boolean>) {
        val message = value.first.message ?: activity.getString(R.string.error_unknown)
        if (value.second) {
            AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(activity.getString(R.string.id_000_ok1)) { dialog, _ -> dialog.dismiss() }
                .show()
        } else {
            activity.showToast(message)
        }
    }
}
