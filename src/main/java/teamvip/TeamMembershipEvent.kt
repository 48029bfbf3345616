package teamvip

import app.result5.UiEvent
import logevent.LogEvent

/** Entity events of the team VIP screen that its view model answers. */
sealed class TeamMembershipEvent : UiEvent(), LogEvent {
    /** The invite link was asked for (the invite button or an empty slot). */
    object InviteLinkRequested : TeamMembershipEvent()
}
