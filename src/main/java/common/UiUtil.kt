package common

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

/** View and dialog helpers of the older screens. */
object UiUtil {

    /** True when [view] carries [tag] as its tag (views route their clicks by tag). */
    fun matchesTag(view: View?, tag: String): Boolean = view != null && tag == view.tag

    /** A message with one button; [listener] runs on it. Not shown for a finishing activity. */
    fun showAlertDialog(context: Context, message: String, buttonText: String, listener: DialogInterface.OnClickListener?) {
        if (context is Activity && context.isFinishing) return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(buttonText, listener)
            .setCancelable(false)
            .show()
    }

    /**
     * A question with a positive and a negative button (an empty [title] shows none). Not shown for a finishing
     * activity.
     */
    fun showConfirmDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String,
        negativeListener: DialogInterface.OnClickListener?
    ) {
        if (context is Activity && context.isFinishing) return
        val builder = AlertDialog.Builder(context).setMessage(message)
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }
        builder.setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .show()
    }
}
