package kr.zalnobex.me.idus.v2.scheme.view

import android.os.Bundle
import base.AppActivity
import com.google.firebase.analytics.FirebaseAnalytics
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import app.logging2.AppLog as ErrorLogger
import notification.NotificationStatus

class PushSchemeActivity : AppActivity() {

    /** 알림 채널 ID */
    private val channelId: String? by lazy {
        // Each lazy value is read from the intent once, on first access, and then kept for this
        // instance.
        intent.getStringExtra("CHANNEL_ID")
    }

    /** 알림 ID */
    private val notificationId: String? by lazy {
        intent.getStringExtra("NOTIFICATION_ID")
    }

    /** 알림 타이틀 */
    private val title: String? by lazy {
        intent.getStringExtra("TITLE")
    }

    /** 알림 메시지 */
    private val content: String? by lazy {
        intent.getStringExtra("CONTENT")
    }

    /** CRM ID */
    private val crmId: String? by lazy {
        intent.getStringExtra("CRM_ID")
    }

    /** CRM 그룹키 */
    private val crmGroupKey: String? by lazy {
        intent.getStringExtra("CRM_GROUP_KEY")
    }

    /** 다이랙트 메시지인지 */
    private val isDirectMessage: Boolean by lazy {
        intent.getBooleanExtra("DIRECT_MESSAGE", false)
    }

    /** 스킴 URI */
    private var schemeUri: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        ErrorLogger.log(">> onCreate()")
        // Set before super.onCreate, so a getSchemeUrl call made during the superclass's onCreate
        // already sees the intent's data string.
        schemeUri = intent.dataString
        super.onCreate(savedInstanceState)

        val notificationId = notificationId
        val pushTitle = title
        val schemeUri = schemeUri
        val crmId = crmId
        val crmGroupKey = crmGroupKey
        val isDirectMessage = isDirectMessage
        // Always false, so from_screen is "N" in both logs.
        val fromScreen = false

        // 푸시 오픈 이벤트 로그
        KinesisLogger.logEvent(
            pageName = PageName.pushopen,
            eventName = EventName.BG,
            stringProps = buildMap {
                // Null extras are left out of the map, but empty strings are still added.
                // push_title is also left out for direct messages.
                notificationId?.let { put(PropertyKey.notification_id, it) }
                if(pushTitle != null && !isDirectMessage){
                    put(PropertyKey.push_title,pushTitle)
                }
                schemeUri?.let { put(PropertyKey.deeplink_uri, it) }
                crmId?.let { put(PropertyKey.crm_id, it) }
                crmGroupKey?.let { put(PropertyKey.crm_group_key, it) }
                put(PropertyKey.from_screen, if (fromScreen) "Y" else "N")
            }
        )

        // 푸시 오픈 로그
        val channelId = channelId
        val notificationId2 = notificationId
        val title = pushTitle
        val content = content

        FirebaseAnalytics.getInstance(this).a(
                Bundle().apply {
                    // Unlike the Kinesis map, these checks also drop empty strings.
                    if (!notificationId2.isNullOrEmpty()) {
                        putString("notificationId", notificationId2)
                    }
                    if (!title.isNullOrEmpty()) {
                        putString("title", title)
                    }
                    if (!crmId.isNullOrEmpty()) {
                        putString("crmId", crmId)
                    }
                    if (!crmGroupKey.isNullOrEmpty()) {
                        putString("crmGroupKey", crmGroupKey)
                    }
                    if (!isDirectMessage){
                        // content is put even when it is null, as long as the push is not a direct
                        // message.
                        putString("content", content)
                    }
                    putString("from_screen", if (fromScreen) "Y" else "N")
                    putString("show_noti", NotificationStatus.statusOf(this@PushSchemeActivity, channelId))
                }
                , "push_open"
        )
    }

    override fun getSchemeUrl(): String? {
        ErrorLogger.log("++ schemeUri : $schemeUri")

        return if (schemeUri.isNullOrEmpty()) {
            "idus://push"
        } else {
            schemeUri
        }
    }
}
