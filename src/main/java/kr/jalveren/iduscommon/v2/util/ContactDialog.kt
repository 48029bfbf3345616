package kr.jalveren.iduscommon.v2.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import kr.zalnobex.me.idus.R

/**
 * A notice with its contact: [title], [message] and the [email] address to write to; its e-mail button opens the
 * phone's mail app addressed to [email].
 */
fun showContactDialog(context: Context, title: String, message: String, email: String) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage("$message\n\n$email")
        .setPositiveButton(context.getString(R.string.id_000_ok1), null)
        .setNeutralButton(context.getString(R.string.contact_dialog_email)) { _, _ ->
            try {
                context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
            } catch (e: ActivityNotFoundException) {
                // No mail app: the address stays shown in the message.
            }
        }
        .show()
}
