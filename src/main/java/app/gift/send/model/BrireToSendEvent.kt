package app.gift.send.model

import app.gift.send.GiftSendContactItem
import app.result5.UiEvent
import kr.zalnobex.me.idus.presentation.gift.point.send.model.ShareSendType

/**
 * One-off events of the gift point send screen.
 */
sealed class BrireToSendEvent : UiEvent() {
    /** The contacts permission has to be asked for before the contact list can be read. */
    object OpenContactPermission : BrireToSendEvent()

    /** The re-notice page at [url] is to be shared. */
    class OpenRenotice(val url: String) : BrireToSendEvent()

    /** The app link [uri] is to be opened. */
    class OpenScheme(val uri: String) : BrireToSendEvent()

    /** A share channel was chosen for [contact] in the share dialog. */
    class ShareClicked(val contact: GiftSendContactItem, val shareType: ShareSendType) : BrireToSendEvent()
}
