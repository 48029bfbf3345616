package event

/**
 * EventBus event sent when a new message of the conversation with the artist [artistUuid] has
 * arrived, so an open message list of that artist reloads its newest messages.
 */
class MessageReceivedEvent(val artistUuid: String?)
