package app.bus.event

/**
 * Posted on the event bus when the user's gift items changed (a gift was sent or received), so the
 * anniversary sections of the home list are reloaded on the next resume.
 */
class GiftItemsReceivedEvent
