package webutil

import android.content.Context
import android.net.Uri
import app.model.AppVersionUtils
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.common.log.kinesis.KinesisEventLogger
import user.session.UserSession

/**
 * Request headers for pages that the app opens in its own WebViews.
 */
object WebViewHelper {

    /**
     * Platform and app version go with every page; the session (cognito id, user uuid and access
     * token) only goes to the hosts of the app's own configured URLs.
     */
    @JvmStatic
    fun createHeaders(context: Context, url: String?): Map<String, String> {
        val headers = linkedMapOf<String, String>()
        val versionName = AppVersionUtils.getVersionName(context)
        headers["X-Idus-Platform"] = "android"
        headers["X-Idus-App-Version"] = versionName
        headers["app_version"] = versionName
        val host = url?.let { Uri.parse(it).host } ?: return headers
        if (isOwnHost(host)) {
            headers["cognito_id"] = KinesisEventLogger.getCognitoIdOrEmpty()
            UserSession.currentUser()?.let { user ->
                user.uuid?.let { headers["uuid"] = it }
                user.accessToken?.let { headers["access_token"] = it }
            }
        }
        return headers
    }

    private fun isOwnHost(host: String): Boolean {
        val normalized = host.lowercase().trimEnd('.')
        return listOf(IDusConfig.webUrl, IDusConfig.getImageUrl(), IDusConfig.apiUrl)
            .mapNotNull { Uri.parse(it).host?.lowercase()?.trimEnd('.') }
            .any { it == normalized }
    }
}
