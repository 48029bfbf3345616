package introdialog

import android.content.DialogInterface
import android.app.Activity

/** The rooted-device warning dismissed with back: the app does not start, the intro closes. */
class RootedExitListener(private val activity: Activity) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        activity.finish()
    }
}
