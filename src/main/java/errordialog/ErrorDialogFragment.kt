package errordialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import kr.zalnobex.me.idus.R

/**
 * Dialog screen for a failed request: the generic error message with a single confirm button, as
 * DialogActivity.showErrorDialog shows it for activities.
 */
class ErrorDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.idEr_Error)
            .setPositiveButton(R.string.id_000_ok1, null)
            .create()
}
