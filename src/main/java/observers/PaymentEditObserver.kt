package observers

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import base.BaseActivity
import kr.zalnobex.me.idus.R

/**
 * The failures of a VIP club screen's requests (the error and whether it is shown in a dialog: the payment screen's
 * MemberShipPaymentViewModel.event, the management screen's MemberShipViewModel.event, as ManagementEditObserver):
 * the server's message in a dialog, else in a toast; the screen stays as the server has it, for another try.
 */
class PaymentEditObserver(private val activity: BaseActivity) : Observer<Pair<Throwable, Boolean>> {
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
