package notice

import viewevent.ViewEvent

/** Clicks on a notice. */
sealed class NoticeEvent : ViewEvent {
    /** The notice was clicked; [uri] is its link. */
    class Click(val uri: String?) : NoticeEvent()
}
