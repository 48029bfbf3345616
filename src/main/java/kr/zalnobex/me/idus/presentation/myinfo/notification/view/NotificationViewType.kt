/*
 * Three view-type constants: header, item and footer.
 */
package kr.zalnobex.me.idus.presentation.myinfo.notification.view

enum class NotificationViewType {
    HEADER,
    ITEM,
    FOOTER,
}
