package notificationsetting

import viewevent.ViewEvent

/** Events of the notification settings screen. */
sealed class NotificationSettingEvent : ViewEvent {
    /** Opens the system's notification settings of the app. */
    object OpenSystemSetting : NotificationSettingEvent()

    /** Asks to confirm turning a notification off with [content]; [acceptAction] runs when accepted. */
    class ShowConfirmDialog(val content: String, val acceptAction: () -> Unit) : NotificationSettingEvent()

    /** Shows the server's answer [message] as a toast. */
    class ShowToast(val message: String) : NotificationSettingEvent()
}
