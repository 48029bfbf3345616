package kr.jalveren.iduscommon.v2.scheme

import android.content.Context
import android.net.Uri
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import kr.zalnobex.me.idus.scheme.Scheme as HostScheme
import kr.zalnobex.me.idus.scheme.SchemeRouter

/**
 * Routes the host app's own links ("idus://client/...") from screens of the common part, through the host's
 * scheme router.
 */
object SchemeHandler {

    /** Routes [url], a full app link, at once; a null or empty link is ignored. */
    fun handleUrl(context: Context, url: String?) {
        DeepLinkHandler.openUri(context, url)
    }

    /**
     * Routes the host link [scheme] with [params] as its query parameters, as [SchemeNavigator.open] does for the
     * class screens' schemes.
     */
    fun handle(context: Context, scheme: HostScheme, params: Map<String, String>?) {
        val builder = Uri.Builder().path(scheme.path)
        params?.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        SchemeRouter.Access.instance.dispatch(context, scheme.get(builder.build().toString(), params ?: emptyMap()))
    }
}
