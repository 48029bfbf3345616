/*
 * Handles FCM pushes and token refreshes. A push whose data has a non-empty screen_type becomes an
 * in-app message. Any other push that is not an uninstall-tracking push is turned into a system
 * notification, after an expiry check, a push_receive analytics event and a check that its channel
 * is enabled. Injection in onCreate fills both injected fields before the base service starts.
 * serviceScope runs the notification work and is cancelled in onDestroy. A new token is passed to
 * Airbridge, AppsFlyer, Facebook, PushTokenHolder and the reporter.
 */
package kr.zalnobex.me.idus.presentation.push.notification

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import app.affiliate.AffiliateParams
import app.affiliate.AffiliateTracker
import androidx.core.content.PermissionChecker
import app.logging2.AppLog.Analytics
import app.logging2.AppLog.logErrorTagged
import app.logging2.AppLog.logInfo
import app.logging2.AppLog.logInfoTagged
import app.logging2.AppLog.logWarnTagged
import app.reporting2.DeviceEventReporter
import co.ab180.airbridge.Airbridge
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import inapp.display.InAppActivityCallbacks
import inappmessage.InAppMessageViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kr.zalnobex.me.idus.presentation.push.inappmessaging.InAppMessageType
import kr.zalnobex.me.idus.presentation.push.notification.FcmNotificationUtil.isNotificationEnabled
import kr.zalnobex.me.idus.presentation.push.notification.FcmNotificationUtil.showNotification
import push.notification.NotificationStatus2
import push.notification.PushTokenHolder
import tokens.TokenUpdateCallback

class ClientFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var inAppMessagingDisplay: InAppActivityCallbacks
    @Inject
    lateinit var updateFcmTokenUseCase: DeviceEventReporter

    override fun onCreate() {
        // Injection runs before super.onCreate, so both lateinit fields are set before any
        // callback uses them.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    /**
     * SupervisorJob keeps one failed job from cancelling the scope for later pushes, and the IO
     * dispatcher keeps the work off the main thread.
     */
    private val serviceScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onDestroy() {
        super.onDestroy()
        serviceScope.cancel()
    }

    /**
     * FCM 으로 부터 메시지를 받았을때
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logInfoTagged("ClientFirebaseMessagingService", ">> onMessageReceived()")

        // Airbridge uninstall-tracking pushes are dropped here, with no in-app message and no
        // notification.
        if (!Airbridge.isUninstallTrackingNotification(remoteMessage)) {
            val data = remoteMessage.data
            logInfoTagged("ClientFirebaseMessagingService", "$data")
            val screenType = data["screen_type"]

            /**
             * 인앱 메시지
             */
            if (!screenType.isNullOrEmpty()) {
                // A screen_type that names no InAppMessageType constant makes valueOf throw, which
                // falls back to UNKNOWN. Each missing text field becomes an empty string.
                inAppMessagingDisplay.showMessage(InAppMessageViewModel(
                        data["screen_type"]?.let {
                            try {
                                InAppMessageType.valueOf(it)
                            } catch (e: Exception) {
                                null
                            }
                        } ?: InAppMessageType.UNKNOWN,
                        data["title"] ?: "",
                        data["body"] ?: "",
                        data["image"] ?: "",
                        data["scheme"] ?: "",
                        data["crm_id"] ?: ""))
            } else if (!data.containsKey("af-uinstall-tracking")) {
                // CRM Message
                // The work runs in serviceScope, and onMessageReceived waits for it, so the service is
                // not stopped (and the scope not cancelled) before the push is handled.
                runBlocking {
                    serviceScope.launch {
                        val context = this@ClientFirebaseMessagingService.applicationContext
                        try {
                            val expireTime = data["expire_time"]
                            expireTime?.let {
                                val expireTimeLong = it.toLong()
                                // An expire_time of 0 means no expiry. A value that is not a
                                // number makes toLong throw, which is logged, and the push is
                                // still handled.
                                if (expireTimeLong != 0L) {
                                    if (System.currentTimeMillis() > expireTimeLong) {
                                        logInfoTagged(TAG, "The notification has expired.")
                                        // Returns from the launched job only, so nothing is logged
                                        // to analytics and no notification is shown.
                                        return@launch
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            logErrorTagged(TAG, e)
                        }
                        val channelId = data["channel_id"]
                        val title = data["title"]			//제목
                        val content = data["body"]			//푸쉬 내용
                        val image = data["image"]
                        val scheme = data["scheme"]
                        val notificationId = data["notification_id"]				//고유 ID
                        val crmId = data["crm_id"]
                        val crmGroupKey = data["crm_group_key"]

                        var ga4AffiliateId: String? = null

                        val isAffiliateScheme = scheme != null && scheme.contains("client/msg?value", ignoreCase = false)
                        if (scheme != null && isAffiliateScheme) {
                            val separatorIndex = scheme.indexOf("=")
                            ga4AffiliateId = if (separatorIndex == -1) scheme else {
                                scheme.substring(separatorIndex + 1, scheme.length)
                            }
                        }

                        if (channelId != null) {
                            logInfoTagged(TAG, "channelId = $channelId")
                        }
                        if (notificationId != null) {
                            logInfoTagged(TAG, "notificationId = $notificationId")
                        }

                        // GA4 푸시 수신 이벤트
                        val bundle = Bundle()
                        // Only non-empty values go into the bundle, so missing keys are left out
                        // of the event rather than sent as null.
                        if (notificationId != null && notificationId.isNotEmpty()) {
                            bundle.putString("notificationId", notificationId)
                        }
                        if (title != null && title.isNotEmpty()) {
                            bundle.putString("title", title)
                        }
                        if (crmId != null && crmId.isNotEmpty()) {
                            bundle.putString("crmId", crmId)
                        }
                        if (crmGroupKey != null && crmGroupKey.isNotEmpty()) {
                            bundle.putString("crmGroupKey", crmGroupKey)
                        }
                        // The body text is reported only for non-affiliate pushes.
                        if (!isAffiliateScheme) {
                            bundle.putString("content", content)
                        }

                        // The device's notification state for this channel is recorded in the
                        // event before it is known whether the notification will be shown.
                        val isTurnOnDeviceNotice = NotificationStatus2.notificationStatus(context, channelId)
                        logInfo("isTurnOnDeviceNotice = $isTurnOnDeviceNotice")
                        bundle.putString("show_noti", isTurnOnDeviceNotice)
                        FirebaseAnalytics.getInstance(context).logEvent("push_receive", bundle)

                        // When the channel cannot show notifications, nothing is posted. The user
                        // properties record whether the cause is a missing POST_NOTIFICATIONS
                        // permission or a disabled setting.
                        if (!isNotificationEnabled(context, channelId)) {
                            // 해당 채널 알림을 수신할 수 없는 경우
                            Analytics.setBooleanProperty("isNotificationsEnabled", false);

                            if (PermissionChecker.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                                Analytics.setBooleanProperty("isNotificationPermissionGranted", false);
                                logWarnTagged(
                                    TAG,
                                    "Notification is not enabled."
                                )
                            } else {
                                Analytics.setBooleanProperty("isNotificationPermissionGranted", true);
                                logWarnTagged(
                                    TAG,
                                    "Notification is not enabled. but Permission has been granted."
                                )
                            }
                        } else {
                            Analytics.setBooleanProperty("isNotificationsEnabled", true);

                            // When title, body, image and scheme are all null or empty, no
                            // notification is posted.
                            if (title.isNullOrEmpty()
                                    && content.isNullOrEmpty()
                                    && image.isNullOrEmpty()
                                    && scheme.isNullOrEmpty()) {
                                logWarnTagged(
                                    TAG,
                                    "The notification is missing the required content."
                                )
                            } else {
                                // The affiliate event is sent only when a notification is actually
                                // posted.
                                if (isAffiliateScheme) {
                                    AffiliateTracker.getInstance().send(AffiliateParams().apply {
                                        linkId = ga4AffiliateId
                                    })
                                }

                                val sound = data["sound"]

                                val channelName = data["channel_name"]
                                val priority: String? = data["notification_priority"]
                                // The affiliate id and flag are passed along so that
                                // showNotification receives the same values used for analytics.
                                showNotification(context, notificationId, title, content, sound, channelId, channelName, priority, image, scheme, crmId, crmGroupKey, ga4AffiliateId, isAffiliateScheme)
                            }
                        }
                    }.join()
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        logInfoTagged(TAG, ">> onNewToken( token : $token )")
        super.onNewToken(token)

        //Airbridge
        Airbridge.registerPushToken(token)

        //AppsFlyer
        val appsFlyerInstance = AppsFlyerLib.getInstance()
        appsFlyerInstance.updateServerUninstallToken(applicationContext, token)

        //Facebook
        AppEventsLogger.setPushNotificationsRegistrationId(token)

        // Publishes the token to observers of PushTokenHolder before the reporter sends it.
        PushTokenHolder.tokenLiveData.value = token
        updateFcmTokenUseCase.sendEvent(token, TokenUpdateCallback(16))
    }

    companion object {
        private const val TAG = "ClientFirebaseMessagingService"
    }
}
