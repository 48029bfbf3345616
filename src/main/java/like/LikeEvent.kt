package like

import viewevent.ViewEvent

/** Events of liking a story. */
sealed class LikeEvent : ViewEvent {
    /** A short haptic pulse on the like. */
    object Vibrate : LikeEvent()

    /** The like state changed; the story shows it again. */
    object Refresh : LikeEvent()
}
