/*
 * Handles one of three schemes, chosen by the constructor's type: 0 opens the notification list, 1
 * opens the message room list, and any other value opens friend invite. The scheme getter and
 * handle switch on the same type, so a new type must be added to both to stay consistent.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import app.prefs.PreferenceStore
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.intro.ProductHome
import kr.zalnobex.me.idus.legacy.message.MessageRoomListActivity
import kr.zalnobex.me.idus.presentation.myinfo.friends.invite.view.FriendInviteActivity
import kr.zalnobex.me.idus.presentation.myinfo.notification.view.NotificationListActivity
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.Scheme

class AlertListSchemeHandler(private val type: Int) :
    SchemeHandler {
    override val scheme: Scheme get() {
        when (type) {
            0 -> return Scheme.ALERTLIST
            1 -> return Scheme.GROUPMSG
            else -> return Scheme.REFFERAL
        }
    }

    override fun handle(context: Context, schemeLink: SchemeLink) {
        when (type) {
            0 -> AppNavigator.navigateTo(context, NotificationListActivity::class)
            1 -> AppNavigator.navigateTo(context, MessageRoomListActivity::class)
            else -> {
                AppNavigator.navigateTo(context, FriendInviteActivity::class)
                val prefs = PreferenceStore(context)
                val moshi = Moshi.Builder().build()
                val jsonAdapter = moshi.adapter(ProductHome::class.java)
                // The referral-icon bookkeeping runs only when enable_idus_referral_icon is true,
                // and it runs after the friend invite screen has been requested.
                if (prefs.getBoolean("enable_idus_referral_icon", false)) {
                    val showNewIconDateText: String
                    val clickDateText: String

                    showNewIconDateText = prefs.getString("date_idus_referral_icon", "") ?: ""
                    clickDateText = prefs.getString("idus_referral_icon_new", "") ?: ""

                    // When the two stored texts differ, date_idus_referral_icon is copied into
                    // idus_referral_icon_new so that the keys match afterwards. If both keys are
                    // missing, both read as empty and nothing is written.
                    if (!showNewIconDateText.equals(clickDateText)) {
                        prefs.putString("idus_referral_icon_new", prefs.getString("date_idus_referral_icon", "") ?: "")
                    }
                }
            }
        }
    }
}
