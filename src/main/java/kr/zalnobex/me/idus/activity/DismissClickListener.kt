/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package kr.zalnobex.me.idus.activity

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
