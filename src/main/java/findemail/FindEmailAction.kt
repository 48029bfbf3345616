package findemail

import logevent.LogEvent

/** Actions of the find-by-email screen: the logged clicks and the send result. */
sealed class FindEmailAction : LogEvent {
    object SendLoginLinkClick : FindEmailAction()
    object SupportClick : FindEmailAction()

    /** The login link was sent; [message] is the server's message. */
    class Sent(val message: String) : FindEmailAction()

    /** Sending failed with [message]. */
    class Failed(val message: String?) : FindEmailAction()
}
