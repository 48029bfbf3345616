package kr.zalnobex.me.idus.api.model.anniversary

/**
 * Notification state; valueOf accepts only these three exact uppercase names.
 */
enum class NotificationStatus {
    TAKE, PAUSED, NONE
}
