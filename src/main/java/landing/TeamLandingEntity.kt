package landing

import app.result5.UiEvent
import logevent.LogEvent

/** Log entities of the team membership landing screen that its view model also answers. */
sealed class TeamLandingEntity : UiEvent(), LogEvent {
    /** The invite message was shared; the view model shows [message] to the user. */
    class ShareMessageEvent(val message: String) : TeamLandingEntity()
}
