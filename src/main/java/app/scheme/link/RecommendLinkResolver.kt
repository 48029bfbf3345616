package app.scheme.link

import android.net.Uri
import kr.zalnobex.me.idus.scheme.AppLinkScheme
import kr.zalnobex.me.idus.scheme.Scheme

class RecommendLinkResolver : DeepLinkResolver {
    override fun resolvePath(uri: Uri): String {
        // A link without a query yields a path ending in "?null".
        return Scheme.RECOMMENDATION_LIST.path + "?" + uri.query
    }

    override fun getAppLinkPath(): String {
        return AppLinkScheme.RECOMMEND.path
    }
}
