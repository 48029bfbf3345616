/*
 * Holds a message and two buttons and turns them into an AlertDialog. Callers set title and the
 * button fields, optionally building buttons with createButton, and then call buildDialog, which
 * reads the fields at the moment it is called.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import app.response.DialogButtonClickListener

class DialogBuilder(val context: Context) {

    var title: String = ""
    var positiveButton = DialogButton(label = "", listener = DialogButtonClickListener(6))
    var negativeButton = DialogButton(label = "", listener = DialogButtonClickListener(6))
    val cancelable: Boolean = true

    fun buildDialog(): AlertDialog {
        return AlertDialog.Builder(context).apply {
            setTitle("")
            // The title field is shown as the dialog's message, while the dialog's own title is
            // set to an empty string.
            setMessage(title)
            setPositiveButton(positiveButton.label, positiveButton.listener)
            setNegativeButton(negativeButton.label, negativeButton.listener)
            setCancelable(cancelable)
        }.create()
    }

    fun createButton(
        @ColorRes color: Int?,
        text: String,
        listener: DialogInterface.OnClickListener
    ): DialogButton {
        // A null color keeps the plain text; any other color turns the label into a SpannedString
        // colored over its whole length.
        return if (color == null) {
            DialogButton(
                label = text,
                listener = listener
            )
        } else {

            DialogButton(
                label = SpannedString(SpannableStringBuilder().apply {
                    val coloredString = context.getColor(color)
                    // The builder is still empty, so start is 0; for the text "OK" the span runs
                    // from 0 to 2.
                    val start = length

                    append(text)
                    setSpan(
                        ForegroundColorSpan(coloredString),
                        start,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }),
                listener = listener
            )
        }
    }
}
