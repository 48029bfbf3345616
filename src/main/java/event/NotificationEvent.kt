package event

/**
 * Posted on the EventBus when a push of a "client/msg" scheme arrives; [notificationId] is the
 * message id taken from the scheme's value.
 */
data class NotificationEvent(val notificationId: String?)
