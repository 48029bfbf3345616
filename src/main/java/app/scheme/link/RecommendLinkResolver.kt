/*
 * Maps a recommendation link to the in-app recommendation list path and keeps the link's query
 * unchanged.
 */
package app.scheme.link

import android.net.Uri
import kr.zalnobex.me.idus.scheme.AppLinkScheme
import kr.zalnobex.me.idus.scheme.Scheme

class RecommendLinkResolver : DeepLinkResolver {
    override fun resolvePath(uri: Uri): String {
        // A link without a query yields the bare path.
        val query = uri.query ?: return Scheme.RECOMMENDATION_LIST.path
        // For example, the query q=a&b=c gives the list path followed by ?q=a&b=c.
        return Scheme.RECOMMENDATION_LIST.path + "?" + query
    }

    override fun getAppLinkPath(): String {
        return AppLinkScheme.RECOMMEND.path
    }
}
