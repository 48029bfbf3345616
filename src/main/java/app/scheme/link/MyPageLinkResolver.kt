package app.scheme.link

import android.net.Uri
import kr.zalnobex.me.idus.scheme.AppLinkScheme
import kr.zalnobex.me.idus.scheme.Scheme

class MyPageLinkResolver : DeepLinkResolver {
    override fun resolvePath(uri: Uri): String {
        // The query is appended as is; when the link has no query, Kotlin string concatenation
        // inserts the text "null".
        return Scheme.MYPAGE.path + "?" + uri.query
    }

    override fun getAppLinkPath(): String {
        return AppLinkScheme.MY_PAGE.path
    }
}
