package observers

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.membership.views.MemberShipManagementActivity

/**
 * The failures of the membership management screen's requests (MemberShipViewModel.event: the error and whether it
 * is shown in a dialog): the server's message in a dialog, else in a toast; the membership stays as the server has it.
 */
class ManagementEditObserver(private val activity: MemberShipManagementActivity) : Observer<Pair<Throwable, Boolean>> {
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
