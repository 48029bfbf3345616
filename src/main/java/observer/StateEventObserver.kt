package observer

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.R

/**
 * Shows a screen's load failure once (the membership benefit screen's error reporter): in a dialog when the error
 * says so, else as a short message.
 */
class StateEventObserver(private val activity: Activity) : Observer<ConsumableEvent<Pair<Throwable, Boolean>>> {

    override fun onChanged(value: ConsumableEvent<Pair<Throwable, Boolean>>) {
        val (_, showDialog) = value.getContentIfNotHandled() ?: return
        if (activity.isFinishing) return
        if (showDialog) {
            AlertDialog.Builder(activity)
                .setMessage(R.string.idEr_App_Failure)
                .setPositiveButton(R.string.id_000_ok1, null)
                .show()
        } else {
            Toast.makeText(activity, activity.getString(R.string.idEr_App_Failure), Toast.LENGTH_SHORT).show()
        }
    }
}
