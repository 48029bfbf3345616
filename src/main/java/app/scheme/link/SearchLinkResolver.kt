package app.scheme.link

import android.net.Uri
import kr.zalnobex.me.idus.scheme.AppLinkScheme
import kr.zalnobex.me.idus.scheme.Scheme

class SearchLinkResolver : DeepLinkResolver {
    override fun resolvePath(uri: Uri): String {
        // Renames the keyword parameter to value; every occurrence of "keyword=" is replaced,
        // including inside other names.
        val query = uri.query?.replace("keyword=", "value=")

        return with(StringBuilder()) {
            append(Scheme.SEARCH.path)
            // With no query this appends "?null".
            append("?$query")
        }.toString()
    }

    override fun getAppLinkPath(): String {
        return AppLinkScheme.SEARCH.path
    }
}
