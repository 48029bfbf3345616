package brireto

import logevent.LogEvent

/** Log events of the gift point container screen (send and receive tabs). */
sealed class BrireToEvent : LogEvent {
    /** The FAQ button in the top bar was tapped. */
    object FaqClick : BrireToEvent()

    /** A message for the user (a phone number registration's result). */
    class ShowMessage(val message: String) : BrireToEvent()

    /** The phone number registration ended, whatever its result. */
    object UpdatePhoneNumberFinished : BrireToEvent()
}
