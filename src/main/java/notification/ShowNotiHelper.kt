package notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * Tells analytics whether the device shows the app's notifications ("show_noti").
 */
object ShowNotiHelper {

    /**
     * "Y" when notifications are enabled for the app and, from Android O on, the channel
     * [channelId] exists and is not muted; otherwise "N". A missing channel id counts as muted
     * from Android O on.
     */
    @JvmStatic
    fun getShowNoti(context: Context, channelId: String?): String {
        val manager = NotificationManagerCompat.from(context)
        var enabled = manager.areNotificationsEnabled()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enabled = enabled && !channelId.isNullOrEmpty() &&
                manager.getNotificationChannel(channelId)?.importance != NotificationManager.IMPORTANCE_NONE
        }
        return if (enabled) "Y" else "N"
    }
}
