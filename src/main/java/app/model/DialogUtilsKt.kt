/*
 * Shows an alert dialog with an empty title, the given message and one positive button that only
 * dismisses it.
 */
package app.model

import android.content.Context
import androidx.appcompat.app.AlertDialog

fun showMessageDialog(context: Context, message: String?) {
    val builder = AlertDialog.Builder(context)
    builder.setTitle("")
    builder.setMessage(message)
    builder.setPositiveButton("확인"){d, _ -> d.dismiss()}

    builder.create()
    builder.show()
}
