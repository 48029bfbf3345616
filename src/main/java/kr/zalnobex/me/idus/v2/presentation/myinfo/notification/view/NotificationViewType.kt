/*
 * Lists the three row kinds of the notification list: header, item and footer.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.notification.view

enum class NotificationViewType {
    HEADER,
    ITEM,
    FOOTER
}
