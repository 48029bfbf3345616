package notificationsetting

import viewevent.ViewEvent

/** Events of the notification settings screen. */
sealed class NotificationSettingEvent : ViewEvent {
    /** Opens the system's notification settings of the app. */
    object OpenSystemSetting : NotificationSettingEvent()
}
