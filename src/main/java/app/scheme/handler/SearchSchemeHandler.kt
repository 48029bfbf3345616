/*
 * Handles the search scheme by opening the search screen with the value parameter as the search
 * word, empty if missing.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity
import kr.zalnobex.me.idus.scheme.Scheme

class SearchSchemeHandler : SchemeHandler {
    override fun handle(context: Context, scheme: SchemeLink) {
        val uri = scheme.uri
        context.startActivity(
            intentWithExtra(
                context,
                SearchActivity::class.java,
                "WORD",
                scheme.params["value"] ?: ""
            ).apply {
                // Besides the word, the screen receives KeywordChannel.mkt_deeplink as its
                // channel, the raw query string (empty when the link has none) and the whole link
                // as text.
                putExtra("KEYWORD_CHANNEL", KeywordChannel.mkt_deeplink)
                putExtra("QUERY", uri.query ?: "")
                putExtra("DEEP_LINK_URI", uri.toString())
            }
        )
    }

    override val scheme: Scheme get() {
        return Scheme.SEARCH
    }
}
