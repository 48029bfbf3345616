package event

import common.CommonEvent

/**
 * Where the view models of a screen's parts send what happened in them: their own events (the
 * click actions and view events of that part) and the common events.
 */
interface EventNotifier {
    fun sendEvent(event: Any)

    fun sendCommonEvent(event: CommonEvent)
}
