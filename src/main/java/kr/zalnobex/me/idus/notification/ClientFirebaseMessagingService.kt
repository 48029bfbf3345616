/*
 * Handles incoming FCM push messages and token refreshes. A message goes through a fixed series of
 * gates: uninstall-tracking pings are dropped, expired messages are dropped, a "push_receive"
 * analytics event is logged, delivery stops if notifications are off for the app or channel, and
 * content-less messages stop. A message that passes every gate is handed to
 * FcmNotificationUtil.showNotification. A scheme containing "client/msg?value" marks a
 * message-carrying push, whose extracted text is also posted on the default EventBus. A new token
 * is forwarded to AppsFlyer, Facebook app events, PushTokenHolder's LiveData and the injected
 * reporter.
 */
package kr.zalnobex.me.idus.notification

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import event.NotificationEvent
import javax.inject.Inject
import kr.zalnobex.me.idus.presentation.push.notification.FcmNotificationUtil
import app.reporting2.DeviceEventReporter
import dagger.android.AndroidInjection
import push.notification.NotificationStatus2
import push.notification.PushTokenHolder
import tokens.TokenUpdateCallback
import app.logging2.AppLog as ErrorLogger
import org.greenrobot.eventbus.EventBus

class ClientFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Filled by AndroidInjection in onCreate; as a lateinit property, reading it before injection
     * throws.
     */
    @Inject
    lateinit var updateFcmTokenUseCase: DeviceEventReporter

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        ErrorLogger.info(TAG, ">> onMessageReceived()")
        val data = remoteMessage.data
        ErrorLogger.info(TAG, data.toString())

        // Such pings return before the analytics event or any display, so they leave no trace
        // beyond the two log lines above.
        if (data.containsKey("af-uinstall-tracking")) return

        try {
            // Compared with System.currentTimeMillis(), so the value is epoch milliseconds; a
            // missing key or 0 means no expiry. For example, expire_time "1000" with any current
            // clock drops the message.
            val expireTime = data.getOrDefault("expire_time", null)?.toLong()
            if (expireTime != null && expireTime != 0L) {
                if (System.currentTimeMillis() > expireTime) {
                    ErrorLogger.warn(TAG, "The notification has expired.")
                    return
                }
            }
        } catch (e: Exception) {
            // A non-numeric expire_time throws NumberFormatException here; it is only logged, and
            // the message is treated as unexpired.
            ErrorLogger.error(TAG, e)
        }


        val context = applicationContext

        val channelId = data.getOrDefault("channel_id", null) as String?
        val title = data.getOrDefault("title", null)
        val body = data.getOrDefault("body", null)
        val image = data.getOrDefault("image", null)
        val scheme = data.getOrDefault("scheme", null)
        val notificationId = data.getOrDefault("notification_id", null)
        val crmId = data.getOrDefault("crm_id", null)
        val crmGroupKey = data.getOrDefault("crm_group_key", null)

        // A "client/msg?value=..." scheme carries a message: everything after the first "="
        val showMessage = scheme != null && scheme.contains("client/msg?value")
        // The split uses indexOf, which finds the first "="; if the scheme has no "=" at all, the
        // whole scheme is used as the message.
        val userMessage: String? = if (showMessage) {
            scheme.indexOf("=").let { idx ->
                if (idx == -1) scheme
                else scheme.substring(idx + 1, scheme.length)
            }
        } else null

        channelId?.let { ErrorLogger.info(TAG, "channelId = $it") }
        notificationId?.let { ErrorLogger.info(TAG, "notificationId = $it") }

        val eventBundle = Bundle()
        // Null or empty values are left out of the bundle, but content is written even when body
        // is null, unless the scheme carries a message.
        if (!notificationId.isNullOrEmpty()) eventBundle.putString("notificationId", notificationId)
        if (!title.isNullOrEmpty()) eventBundle.putString("title", title)
        if (!crmId.isNullOrEmpty()) eventBundle.putString("crmId", crmId)
        if (!crmGroupKey.isNullOrEmpty()) eventBundle.putString("crmGroupKey", crmGroupKey)
        if (!showMessage) eventBundle.putString("content", body)
        val isTurnOnDeviceNotice = NotificationStatus2.notificationStatus(context, channelId)
        ErrorLogger.logInfo("isTurnOnDeviceNotice = $isTurnOnDeviceNotice")
        eventBundle.putString("show_noti", isTurnOnDeviceNotice)

        // Logged before the enabled check below, so receipt is recorded even when nothing is later
        // shown.
        FirebaseAnalytics.getInstance(context).logEvent("push_receive", eventBundle)


        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // On API 26+ this needs a non-empty channelId, app-level enablement and a channel
        // importance other than NONE. A channel that does not exist yields null importance, which
        // passes. Below API 26 only the app-level switch counts.
        val isNotificationsEnabled: Boolean =
            notificationManagerCompat.areNotificationsEnabled().let { areEnabled ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return@let !channelId.isNullOrEmpty() && areEnabled &&
                            notificationManagerCompat.getNotificationChannel(channelId)?.importance != NotificationManager.IMPORTANCE_NONE
                }
                areEnabled
            }
        if (!isNotificationsEnabled) {
            ErrorLogger.Tracker.record("isNotificationsEnabled", false)

            // Separates a denied POST_NOTIFICATIONS permission from notifications that are
            // switched off while the permission is held; both outcomes stop delivery.
            val warningMessage: String =
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ErrorLogger.Tracker.record("isNotificationPermissionGranted", false)
                    "Notification is not enabled."
                } else {
                    ErrorLogger.Tracker.record("isNotificationPermissionGranted", true)
                    "Notification is not enabled. but Permission has been granted."
                }

            ErrorLogger.warn(TAG, warningMessage)
            return
        }
        ErrorLogger.Tracker.record("isNotificationsEnabled", true)


        // Dropped only when all four of title, body, image and scheme are null or empty; any one
        // of them is enough to continue.
        if(title.isNullOrEmpty() && body.isNullOrEmpty() && image.isNullOrEmpty() && scheme.isNullOrEmpty()) {
            ErrorLogger.warn(TAG, "The notification is missing the required content.")
            return
        }

        if (showMessage) {
            // NotificationEvent receives the extracted message text in its notificationId
            // argument, not the notification_id field.
            EventBus.getDefault().post(
                NotificationEvent(
                    notificationId = userMessage
                )
            )
        }

        // sound, channel_name and notification_priority are read straight from the data map and
        // passed on unchecked.
        FcmNotificationUtil.showNotification(
            context,
            notificationId,
            title,
            body,
            data.getOrDefault("sound", null),
            channelId,
            data.getOrDefault("channel_name", null),
            data.getOrDefault("notification_priority", null),
            image,
            scheme,
            crmId,
            crmGroupKey,
            userMessage,
            showMessage
        )
    }

    override fun onNewToken(token: String) {
        ErrorLogger.info(TAG, ">> onNewToken( token : $token )")
        super.onNewToken(token)

        // Appsflyer 토큰 업데이트
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)

        AppEventsLogger.setPushNotificationsRegistrationId(token)

        val useCase = updateFcmTokenUseCase
        // postValue is used because LiveData accepts it from a non-main thread.
        PushTokenHolder.tokenLiveData.postValue(token)
        useCase.sendEvent(token, TokenUpdateCallback(16))
    }

    override fun onCreate() {
        // Runs before super.onCreate(), so the fields are injected before the base service starts up.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    companion object {
        private const val TAG = "ClientFirebaseMessagingService"
    }

}
