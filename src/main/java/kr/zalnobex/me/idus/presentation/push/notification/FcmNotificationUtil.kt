package kr.zalnobex.me.idus.presentation.push.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.logging2.AppLog.logErrorTagged
import java.net.URL
import kotlinx.coroutines.runBlocking
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.scheme.view.PushSchemeActivity

/**
 * Posts the CRM push notifications that ClientFirebaseMessagingService receives. Both functions
 * run on the messaging service's worker thread: the image download and the id lookup block.
 */
object FcmNotificationUtil {

    private const val TAG = "FcmNotificationUtil"

    /**
     * Whether a notification of [channelId] can be shown. From Android O a missing or empty channel
     * id counts as disabled, as does a channel whose importance is NONE.
     */
    fun isNotificationEnabled(context: Context, channelId: String?): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        val areEnabled = notificationManagerCompat.areNotificationsEnabled()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return !channelId.isNullOrEmpty() && areEnabled &&
                    notificationManagerCompat.getNotificationChannel(channelId)?.importance != NotificationManager.IMPORTANCE_NONE
        }
        return areEnabled
    }

    /**
     * Shows one push. A tap opens PushSchemeActivity with [scheme] as data and the extras it reads
     * (PushIntentExtras). A "client/msg" push ([isMessage]) carries [messageId]: its title and text
     * stay out of analytics, and later pushes of the same message replace the shown one.
     */
    fun showNotification(
        context: Context,
        notificationId: String?,
        title: String?,
        content: String?,
        sound: String?,
        channelId: String?,
        channelName: String?,
        priority: String?,
        image: String?,
        scheme: String?,
        crmId: String?,
        crmGroupKey: String?,
        messageId: String?,
        isMessage: Boolean,
    ) {
        val channel = channelId.orEmpty()
        val soundUri = soundUri(context, sound)
        val importance = when (priority?.lowercase()) {
            "high", "max" -> NotificationManager.IMPORTANCE_HIGH
            "low", "min" -> NotificationManager.IMPORTANCE_LOW
            else -> NotificationManager.IMPORTANCE_DEFAULT
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created the first time a push names it; later pushes keep the
            // settings the user may have changed since.
            if (manager.getNotificationChannel(channel) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(channel, channelName ?: channel, importance).apply {
                        if (soundUri != null) setSound(soundUri, null)
                    }
                )
            }
        }

        // Pushes of one message share a slot; any other push takes its own slot by id.
        val groupTag = (if (isMessage) messageId else null) ?: notificationId ?: crmId.orEmpty()
        val (unitId, summaryId) = runBlocking {
            NotificationIdManager.getNotificationIds(context, channel, groupTag)
        }

        val intent = Intent(context, PushSchemeActivity::class.java).apply {
            if (!scheme.isNullOrEmpty()) data = Uri.parse(scheme)
            putExtra("CHANNEL_ID", channelId)
            putExtra("NOTIFICATION_ID", notificationId)
            putExtra("TITLE", title)
            putExtra("CONTENT", content)
            putExtra("CRM_ID", crmId)
            putExtra("CRM_GROUP_KEY", crmGroupKey)
            putExtra("DIRECT_MESSAGE", isMessage)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val pendingIntent = PendingIntent.getActivity(
            context,
            unitId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.ic_logo_idus_small)
            .setContentTitle(title)
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setGroup(channel)
            .setPriority(
                when (importance) {
                    NotificationManager.IMPORTANCE_HIGH -> NotificationCompat.PRIORITY_HIGH
                    NotificationManager.IMPORTANCE_LOW -> NotificationCompat.PRIORITY_LOW
                    else -> NotificationCompat.PRIORITY_DEFAULT
                }
            )
        if (soundUri != null) builder.setSound(soundUri)
        loadBitmap(image)?.let { bitmap ->
            builder.setLargeIcon(bitmap)
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .setSummaryText(content)
                )
        }

        val summary = NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.ic_logo_idus_small)
            .setContentTitle(title)
            .setAutoCancel(true)
            .setGroup(channel)
            .setGroupSummary(true)
            .build()

        val manager = NotificationManagerCompat.from(context)
        try {
            manager.notify(unitId, builder.build())
            manager.notify(summaryId, summary)
        } catch (e: SecurityException) {
            // The POST_NOTIFICATIONS permission was withdrawn after the enabled check.
            logErrorTagged(TAG, e)
        }
    }

    /** "default" is the system sound, another name a raw resource of the app; none keeps the channel's. */
    private fun soundUri(context: Context, sound: String?): Uri? {
        if (sound.isNullOrEmpty()) return null
        if (sound == "default") return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val resId = context.resources.getIdentifier(sound, "raw", context.packageName)
        if (resId == 0) return null
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resId")
    }

    /** Downloads the push image; a missing or unreadable image leaves the notification text only. */
    private fun loadBitmap(image: String?): Bitmap? {
        if (image.isNullOrEmpty()) return null
        return try {
            URL(image).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            logErrorTagged(TAG, e)
            null
        }
    }
}
