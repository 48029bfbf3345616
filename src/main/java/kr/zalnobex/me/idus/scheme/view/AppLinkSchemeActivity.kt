package kr.zalnobex.me.idus.scheme.view

import app.scheme.link.DeepLinkResolver
import app.scheme.link.MyPageLinkResolver
import app.scheme.link.ProductLinkResolver
import app.scheme.link.RecommendLinkResolver
import app.scheme.link.SearchLinkResolver
import app.scheme.link.ShowroomLinkResolver
import app.callbacks2.ResponseDispatcher
import deeplinklog.sendDeeplinkEventDefault
import app.logging2.AppLog
import schemebase.BaseSchemeActivity
import app.util3.toBooleanOrFalse

/**
 * 앱링크 스킴을 처리하는 화면
 */
class AppLinkSchemeActivity : BaseSchemeActivity() {

    override fun resolveScheme(dispatcher: ResponseDispatcher) {
        val schemeUri = intent.data
        AppLog.logInfo("++ app link scheme uri : $schemeUri")

        var destination = if (schemeUri == null) {
            null
        } else {
            // Resolvers are tried in list order, so a path matching several prefixes goes to the
            // earliest. The match is case-sensitive, and a URI without a path matches none.
            val resolver: DeepLinkResolver? = listOf(
                MyPageLinkResolver(),
                ProductLinkResolver(),
                SearchLinkResolver(),
                ShowroomLinkResolver(),
                RecommendLinkResolver()
            ).find { schemeUri.path?.let { path -> path.startsWith(it.getAppLinkPath(), false) }.toBooleanOrFalse() }
            // No match, or a null result from resolvePath, leaves the destination null.
            resolver?.resolvePath(schemeUri)?.let { "idus://client$it" }
        }

        sendDeeplinkEventDefault(deeplink = destination, parsedDeeplink = schemeUri)

        dispatcher(destination)
    }
}
