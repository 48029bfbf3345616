package events

import logevent.LogEvent

/**
 * Log events of the gift checkout's receiver section, read by the gift checkout log service.
 */
object ReceiverEvents {

    /** The send type was switched: to KakaoTalk when [isKakaotalk], else to a phone number. */
    class SendTypeChanged(val isKakaotalk: Boolean) : LogEvent
}
