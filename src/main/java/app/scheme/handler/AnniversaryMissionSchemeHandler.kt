/*
 * Handles one of three schemes, chosen by type: 0 opens the anniversary mission web page, 1 opens
 * the notification list, and any other value opens my reviews. Only type 0 reads link parameters.
 * Its url is accepted only when it points at the same scheme and host as IDusConfig.termsUrl.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import app.util3.TextUtils2
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.presentation.anniversary.mission.view.AnniversaryMissionWebActivity
import kr.zalnobex.me.idus.presentation.myinfo.notification.view.NotificationListActivity
import kr.zalnobex.me.idus.presentation.review.my.main.view.MyReviewActivity
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.Scheme

class AnniversaryMissionSchemeHandler(private val type: Int) : SchemeHandler {
    override val scheme: Scheme get() {
        when (type) {
            0 -> return Scheme.ANNIVERSARY_MISSION
            1 -> return Scheme.GROUPNOTICE
            else -> return Scheme.REVIEWLIST
        }
    }

    override fun handle(context: Context, schemeLink: SchemeLink) {
        when (type) {
            0 -> {
                val param = schemeLink.param
                val url = param["url"] ?: ""
                val intent = Intent(context, AnniversaryMissionWebActivity::class.java)
                intent.putExtra(
                    "URL", TextUtils2.orDefault(
                        when {
                            url.isEmpty() -> null
                            !isMissionUrl(url) -> null
                            else -> url
                        }, IDusConfig.termsUrl + "v2/_embed/app/anniversary/mission"
                    )
                )
                context.startActivity(intent)
            }
            1 -> AppNavigator.navigateTo(context, NotificationListActivity::class)
            else -> AppNavigator.navigateTo(context, MyReviewActivity::class)
        }
    }

    /**
     * Compares scheme and host only, ignoring case; path and query are not checked. A URL on
     * another host fails. A termsUrl without a host, or a target without a scheme or host, also
     * gives false.
     */
    private fun isMissionUrl(url: String): Boolean {
        val base = Uri.parse(IDusConfig.termsUrl)
        val target = Uri.parse(url)
        val baseHost = base.host ?: return false
        return target.scheme?.equals(base.scheme, ignoreCase = true) == true &&
            target.host?.equals(baseHost, ignoreCase = true) == true
    }
}
