package pd0

import app.result5.UiEvent
import logevent.LogEvent

/**
 * Taps on the friend invitation screen. Each is posted to the view model as an entity and logged
 * by the screen's log service.
 */
sealed class FriendInviteEvent : UiEvent(), LogEvent {
    /** The invitation ranking was opened. */
    object RankClicked : FriendInviteEvent()

    /** The invitation was shared. */
    object ShareClicked : FriendInviteEvent()

    /** The invitation was shared through KakaoTalk; the view model fetches the short url for it. */
    object KakaoShareClicked : FriendInviteEvent()

    /** The invitation code was copied. */
    object CopyCodeClicked : FriendInviteEvent()
}
