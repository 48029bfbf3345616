package kr.zalnobex.me.idus.scheme.view

import android.os.Bundle
import analytics.logEvent
import app.callbacks2.ResponseDispatcher
import com.google.firebase.analytics.FirebaseAnalytics
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import app.logging2.AppLog
import notification.ShowNotiHelper
import schemebase.BaseSchemeActivity

/**
 * pushScheme 은 푸시 정보를 이벤트로 전송하는 용도로 사용된다.
 * 알림을 클릭하여 화면이 열렸을때 '푸시 클릭 이벤트'를 전송한다.
 * schemeUri 가 비어있으면 idus://push 를 넘긴다.
 */
class PushSchemeActivity : BaseSchemeActivity() {

    /**
     * Assigned before super.onCreate runs, so it is already set for any call made during base
     * setup.
     */
    private var schemeUri: String? = null
    private val pushType by lazy { intent.pushType }
    private val notificationId by lazy { intent.notificationId }
    private val pushTitle by lazy { intent.pushTitle }
    private val pushContent by lazy { intent.pushText }
    private val crmId by lazy { intent.crmId }
    private val crmGroupKey by lazy { intent.crmGroupKey }
    private val contentHidden by lazy { intent.isContentHidden }

    override fun resolveScheme(dispatcher: ResponseDispatcher) {
        AppLog.logInfo("++ push schemeUri : $schemeUri")

        val destination = if (schemeUri.isNullOrEmpty()) "idus://push" else schemeUri
        dispatcher(destination)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.logInfo(">> onCreate()")
        schemeUri = intent.dataString
        super.onCreate(savedInstanceState)
        val notificationId = notificationId
        val pushTitle = pushTitle
        val deeplink = schemeUri
        val crmId = crmId
        val crmGroupKey = crmGroupKey
        val content = pushContent
        val isContentHidden = contentHidden

        // Only the title depends on the hidden flag here. The other properties are appended as
        // they were read.
        logEvent(pageName = PageName.pushopen, eventName = EventName.BG) {
            append(PropertyKey.notification_id, notificationId)
            if (!isContentHidden) {
                append(PropertyKey.push_title, pushTitle)
            }
            append(PropertyKey.deeplink_uri, deeplink)
            append(PropertyKey.crm_id, crmId)
            append(PropertyKey.crm_group_key, crmGroupKey)
            append(PropertyKey.from_screen, "N")
        }

        val pushType = pushType
        // Unlike the first event, empty ids and titles are left out, and the title is sent even
        // for hidden content. Only the content text is held back.
        FirebaseAnalytics.getInstance(this).logEvent("push_open", Bundle().apply {
            if (!notificationId.isNullOrEmpty()) {
                putString("notificationId", notificationId)
            }
            if (!pushTitle.isNullOrEmpty()) {
                putString("title", pushTitle)
            }
            if (!crmId.isNullOrEmpty()) {
                putString("crmId", crmId)
            }
            if (!crmGroupKey.isNullOrEmpty()) {
                putString("crmGroupKey", crmGroupKey)
            }
            if (!isContentHidden) {
                putString("content", content)
            }
            putString("from_screen", "N")
            // The show_noti value comes from ShowNotiHelper for this push type.
            putString("show_noti", ShowNotiHelper.getShowNoti(this@PushSchemeActivity, pushType))
        })
    }
}
