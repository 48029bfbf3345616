package app.scheme.link

import android.net.Uri
import kr.zalnobex.me.idus.scheme.AppLinkScheme
import kr.zalnobex.me.idus.scheme.Scheme

class SearchLinkResolver : DeepLinkResolver {
    override fun resolvePath(uri: Uri): String {
        // Renames the keyword parameter to value; only a parameter named exactly "keyword" is renamed.
        val query = uri.query?.replace(Regex("(^|&)keyword="), "\$1value=")

        return with(StringBuilder()) {
            append(Scheme.SEARCH.path)
            // With no query only the path is used.
            if (query != null) append("?$query")
        }.toString()
    }

    override fun getAppLinkPath(): String {
        return AppLinkScheme.SEARCH.path
    }
}
