/*
 * Shows a single-choice dialog of counts from 1 to count and reports the 1-based pick through the
 * callback.
 */
package app.ui.dialog4

import android.content.Context
import kr.zalnobex.me.idus.R
import androidx.appcompat.app.AlertDialog
import callback.ResultCallback

object CountPickerDialog {
    @JvmStatic
    fun showCountPicker(context: Context, count: Int, selectCount: Int, listener: ResultCallback<Int>) {
        AlertDialog.Builder(context, 0).apply {
            setTitle(context.getString(R.string.idCl_CtResCart_Count))
            val items = mutableListOf<String>()
            // A count below 1 still lists one option, "1".
            for (num in 1..(if (count < 1) 1 else count)) {
                items.add(num.toString())
            }
            // For example, selectCount 3 checks index 2, and tapping index 4 reports 5.
            setSingleChoiceItems(items.toTypedArray(), selectCount - 1) { _, which ->
                listener.onSuccess(which + 1)
            }
            show()
        }
    }
}
