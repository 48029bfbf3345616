/*
 * Sends ShareClicked with its contact and share type through the notifier, then dismisses the
 * dialog, so each tap reports one event and closes it.
 */
package app.gift.contact

import android.view.View
import app.gift.send.GiftSendContactItem
import app.gift.send.model.BrireToSendEvent
import event.EventNotifier
import kr.zalnobex.me.idus.presentation.gift.point.send.model.ShareSendType

class SendShareClickListener(
    private val eventNotifier: EventNotifier,
    private val contact: GiftSendContactItem,
    private val dialog: ShareDialog,
    private val shareType: ShareSendType,
) : View.OnClickListener {

    override fun onClick(view: View) {
        eventNotifier.sendEvent(BrireToSendEvent.ShareClicked(contact, shareType))
        dialog.dismiss()
    }

}
