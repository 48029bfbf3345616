package share

import app.share.event.ShareEvent
import viewevent.ViewEvent

/** Events that open the share sheet. */
sealed class ShareUiEvent : ViewEvent {
    /** Opens the share sheet for [shareEvent]. */
    class Share(val shareEvent: ShareEvent) : ShareUiEvent()
}
