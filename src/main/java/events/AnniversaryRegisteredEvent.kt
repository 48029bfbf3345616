package events

/**
 * Sent on the event bus once an anniversary is registered or edited (RegisterAnniversaryViewModel.register, after the
 * screen is told to complete), so screens that show anniversaries can learn of the change.
 */
object AnniversaryRegisteredEvent
