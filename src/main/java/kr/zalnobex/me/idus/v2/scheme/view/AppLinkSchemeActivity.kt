package kr.zalnobex.me.idus.v2.scheme.view

import androidx.appcompat.widget.k_2
import applink.ArtistLinkRule
import applink.CategoryLinkRule
import applink.EventLinkRule
import applink.ProductLinkRule
import applink.RecommendLinkRule
import applink.SearchLinkRule
import applink.ShowroomLinkRule
import base.AppActivity
import app.logging2.AppLog as ErrorLogger

class AppLinkSchemeActivity : AppActivity() {
    override fun getSchemeUrl(): String? {
        val uri = intent.data
        ErrorLogger.log("++ uri : $uri")

        val linkRuleList = listOf(
                ProductLinkRule(),
                ShowroomLinkRule(),
                SearchLinkRule(),
                RecommendLinkRule(),
                CategoryLinkRule(),
                ArtistLinkRule(),
                EventLinkRule()
        )
        // Rules are tried in list order and the first prefix match wins, so reordering the list
        // can change the result.
        val rule = linkRuleList.find { uri?.path?.startsWith(it.path) == true }

        // A null URI or no matching rule yields null.
        val schemePath = uri?.let { rule?.toClientPath(it) }
        val schemeUrl = schemePath?.let { "idus://client$it" }
        k_2.E(schemeUrl, uri)
        return schemeUrl
    }
}
