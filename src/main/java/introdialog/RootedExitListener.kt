package introdialog

import android.content.DialogInterface
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity

/** The rooted-device warning dismissed with back: the app does not start, the intro closes. */
class RootedExitListener(private val activity: IntroActivity) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        activity.finish()
    }
}
