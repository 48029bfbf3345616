/*
 * Opens the exhibition detail screen. It passes the parsed value and value2 ids, the link's raw
 * query (empty when absent) and the full deep link string as extras.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import app.util3.TextUtils2
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity
import kr.zalnobex.me.idus.scheme.Scheme

class AppBannerSchemeHandler : SchemeHandler {
    override val scheme: Scheme get() {
        return Scheme.APPBANNER
    }

    override fun handle(context: Context, schemeLink: SchemeLink) {
        val param = schemeLink.param
        // toIntOrNull is applied to both ids, so a missing or non-numeric value can reach the
        // extras as null.
        val id = TextUtils2.toIntOrNull(param["value"])
        val keywordId: Int? = TextUtils2.toIntOrNull(param["value2"])
        val query = schemeLink.uri.query ?: ""
        val deepLinkUri = schemeLink.uri.toString()
        val intent = Intent(context, ExhibitionDetailActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("keywordId", keywordId)
        intent.putExtra("query", query)
        intent.putExtra("deepLinkUri", deepLinkUri)
        context.startActivity(intent)
    }
}
