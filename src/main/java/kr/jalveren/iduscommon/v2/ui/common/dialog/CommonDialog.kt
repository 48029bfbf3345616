package kr.jalveren.iduscommon.v2.ui.common.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A plain message dialog: [title], [message] and the one button [positiveText], which closes it. */
class CommonDialog(
    context: Context,
    title: String,
    message: String,
    cancellable: Boolean,
    positiveText: String,
) {
    private val builder = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(cancellable)
        .setPositiveButton(positiveText) { dialog, _ -> dialog.dismiss() }

    fun show(): AlertDialog = builder.show()
}
