/*
 * Turns a showroom link into the in-app banner path. The third path segment becomes the value
 * parameter, and any query follows it. A link with fewer than three segments is logged and yields
 * null.
 */
package app.scheme.link

import android.net.Uri
import app.logging2.AppLog
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.scheme.AppLinkScheme
import kr.zalnobex.me.idus.scheme.Scheme

class ShowroomLinkResolver : DeepLinkResolver {
    override fun resolvePath(uri: Uri): String? {
        val idx = try {
            uri.pathSegments[2].orEmpty()
        } catch (e: Exception) {
            AppLog.logWarn("$e : $uri")
            return null
        }

        // For example, /a/b/77?x=1 gives the banner path followed by ?value=77&x=1.
        return StringBuilder().apply {
            append(Scheme.APPBANNER.path)
            append("?value=$idx")
            if (uri.query?.isNotEmpty().toBooleanOrFalse()) append("&${uri.query}")
        }.toString()
    }

    override fun getAppLinkPath(): String {
        return AppLinkScheme.SHOWROOM.path
    }
}
