package noticeevent

import app.result5.UiEvent

/** Taps on a followable row (FollowButtonBinding), sent to the row's listener. */
sealed class NoticeEvent : UiEvent() {
    /** The row itself was tapped (its image, title or subtitle). */
    class FollowClick(val state: Any?) : NoticeEvent()

    sealed class FollowToggle : NoticeEvent() {
        /** The follow button was tapped; [followed] is the state after the tap. */
        class Toggle(val state: Any?, val followed: Boolean) : FollowToggle()
    }
}
