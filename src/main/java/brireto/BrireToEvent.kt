package brireto

import logevent.LogEvent

/** Log events of the gift point container screen (send and receive tabs). */
sealed class BrireToEvent : LogEvent {
    /** The FAQ button in the top bar was tapped. */
    object FaqClick : BrireToEvent()
}
