package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import org.json.JSONObject

/**
 * The app-level notification switch of [context], read through NotificationManagerCompat, and the
 * JSON form of it that the web page receives in `updateNotificationAgreeState`.
 */
class NotificationStateJson(val context: Context) {

    fun areNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun isEnabled(): Boolean = areNotificationsEnabled()

    fun isTurnOnReceive(): Boolean = areNotificationsEnabled()

    fun toJson(): String =
        JSONObject().put("isAgree", areNotificationsEnabled()).toString()
}
