/*
 * Lists nine notification setting keys: seven pushstate_ entries, then sms and email.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.setting.notification.item

internal enum class NotificationSettingKey {
    pushstate_message,
    pushstate_review,
    pushstate_idusevent,
    pushstate_artistsale,
    pushstate_story,
    pushstate_newproduct,
    pushstate_productsale,
    sms,
    email
}
