package kr.zalnobex.me.idus.scheme.view

import android.content.Intent

/*
 * Extras that a push notification's tap intent carries to PushSchemeActivity.
 */

/** The notification channel of the push (CHANNEL_ID). */
val Intent.pushType: String?
    get() = getStringExtra("CHANNEL_ID")

val Intent.notificationId: String?
    get() = getStringExtra("NOTIFICATION_ID")

val Intent.pushTitle: String?
    get() = getStringExtra("TITLE")

/** The push body text (CONTENT). */
val Intent.pushText: String?
    get() = getStringExtra("CONTENT")

val Intent.crmId: String?
    get() = getStringExtra("CRM_ID")

val Intent.crmGroupKey: String?
    get() = getStringExtra("CRM_GROUP_KEY")

/** True for a direct message, whose title and text are kept out of analytics (DIRECT_MESSAGE). */
val Intent.isContentHidden: Boolean
    get() = getBooleanExtra("DIRECT_MESSAGE", false)
