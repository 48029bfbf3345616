package app.inappmessage

import android.content.DialogInterface
import kr.zalnobex.me.idus.presentation.push.inappmessaging.display.view.popup.PopupMessage

/**
 * Tells the popup presenter's owner that the popup dialog was closed, through the dismiss callback
 * stored on the presenter.
 */
class PopupDismissListener(private val presenter: PopupMessage) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface) {
        presenter.dismissCallback?.invoke()
    }
}
