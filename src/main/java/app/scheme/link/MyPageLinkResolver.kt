package app.scheme.link

import android.net.Uri
import kr.zalnobex.me.idus.scheme.AppLinkScheme
import kr.zalnobex.me.idus.scheme.Scheme

class MyPageLinkResolver : DeepLinkResolver {
    override fun resolvePath(uri: Uri): String {
        // The query is appended as is; when the link has no query, only the path
        // is returned.
        val query = uri.query ?: return Scheme.MYPAGE.path
        return Scheme.MYPAGE.path + "?" + query
    }

    override fun getAppLinkPath(): String {
        return AppLinkScheme.MY_PAGE.path
    }
}
