/*
 * Serves three schemes from one class, chosen by the kind passed at construction: the events web
 * page, the notification settings screen, or the Scheme.VIRAL_PRODUCT_DETAIL case, which opens
 * DralaZaDetailActivity. The scheme property and handle both branch on kind with the same mapping,
 * so any value other than the two companion constants falls through to the DralaZaDetailActivity
 * case.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingActivity
import kr.zalnobex.me.idus.presentation.viralproductdetail.view.DralaZaDetailActivity
import kr.zalnobex.me.idus.scheme.Scheme

class EventNotificationHandler(
    val kind: Int
) : SchemeHandler {

    override val scheme: Scheme
        get() = when (kind) {
            EVENT -> Scheme.EVENT
            NOTIFICATION_SETTING -> Scheme.NOTIFICATION_SETTING
            else -> Scheme.VIRAL_PRODUCT_DETAIL
        }

    override fun handle(context: Context, scheme: SchemeLink) {
        when (kind) {
            // The events page of the web host: the path its event links take (v2 AppLinkScheme.EVENT).
            EVENT -> WebViewClientActivity.Navigator.start(context, "${IDusConfig.webUrl}w/event/main", context.getString(R.string.id_110_event))
            NOTIFICATION_SETTING -> context.startActivity(Intent(context, NotificationSettingActivity::class.java))
            else -> {
                // The id parameter must parse as a Long; a missing or non-numeric id, such as
                // "abc", yields null, and the activity then starts with no key_viral_id extra at
                // all.
                val viralId = scheme.params["id"]?.toLongOrNull()
                Intent(context, DralaZaDetailActivity::class.java).apply {
                    if (viralId != null) {
                        putExtra("key_viral_id", viralId)
                    }
                }.run(context::startActivity)
            }

        }
    }

    companion object StaticConstant {
        const val EVENT = 0
        const val NOTIFICATION_SETTING = 1
    }
}
