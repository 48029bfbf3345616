/*
 * Turns a dialog cancel into a call to deniedCallback.
 */
package media.picker.adapter

import android.content.DialogInterface

class MediaCancelListener(val deniedCallback: () -> Unit) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        deniedCallback()
    }

}
