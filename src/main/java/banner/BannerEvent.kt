package banner

import app.result5.UiEvent
import viewevent.ViewEvent

/** Clicks on a banner shown in a list. */
sealed class BannerEvent : UiEvent(), ViewEvent {
    /** The banner was clicked; [uri] is its link. */
    class Click(val uri: String?) : BannerEvent()

    /** The banner asks to open [link]. */
    class OpenLink(val link: String?) : BannerEvent()
}
