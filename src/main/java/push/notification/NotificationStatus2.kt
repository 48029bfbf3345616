/*
 * Reports as "Y" or "N" whether push notifications should reach the user. The app-level receive
 * setting from NotificationStateJson is always required. On Android O and later, the given channel
 * must also not be set to IMPORTANCE_NONE.
 */
package push.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.logging2.AppLog
import notification.NotificationStateJson

object NotificationStatus2 {

    internal fun notificationStatus(context: Context, channelId: String?) : String {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        val isTurnOnReceive = NotificationStateJson(context).isTurnOnReceive()
        AppLog.logInfo("isTurnOnReceive = $isTurnOnReceive")

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // A missing NotificationManager or unknown channel yields a null importance, which
            // differs from IMPORTANCE_NONE and so also counts as enabled.
            val isTurnOnChannel = when {
                // With no channel to check, only the app-level setting decides.
                channelId.isNullOrEmpty() -> true

                else -> {
                    // 채널 중요도 확인
                    notificationManager?.getNotificationChannel(channelId)?.importance != NotificationManager.IMPORTANCE_NONE
                }
            }
            AppLog.logInfo("isTurnOnChannel = $isTurnOnChannel")

            if (isTurnOnReceive && isTurnOnChannel) {
                "Y"
            } else {
                "N"
            }
        } else {
            if (isTurnOnReceive) {
                "Y"
            } else {
                "N"
            }
        }
    }
}
