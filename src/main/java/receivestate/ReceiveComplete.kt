package receivestate

import logevent.LogEvent

/** Posted when a received gift card has been accepted; the detail log service logs it as the "receive_complete" background event. */
object ReceiveComplete : LogEvent
