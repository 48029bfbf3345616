package event

import app.result5.BaseEvent

/**
 * Sent (as a removal) by the artist page's quick profile header when it is released, so the
 * page's logger knows the header left the screen.
 */
object QuickProfileHeaderEvent : BaseEvent()
