package inboxevent

import app.result5.UiEvent
import kr.zalnobex.me.idus.api.model.myinfo.notification.NotificationInfo

/**
 * Inbox row actions that InboxViewModel logs with the notification's id.
 */
sealed class InboxEvent : UiEvent() {

    class NotiClick(val item: NotificationInfo) : InboxEvent()

    class NotiDelete(val item: NotificationInfo) : InboxEvent()
}
