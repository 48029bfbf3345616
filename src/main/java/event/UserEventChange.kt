package event

/**
 * Posted on the event bus when the user event [id] was handled elsewhere (consumed or dismissed),
 * so the main screen drops its queued record of it.
 */
class UserEventChange(val id: Long)
