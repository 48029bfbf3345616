/*
 * Handles the recommendation scheme by choosing a screen from the key parameter: new_product opens
 * the recommendation list with a localized title, category_best opens MireTecActivity, and
 * keyword_recommend_v2 opens the trend keyword screen with a title and a search word. Any other
 * key, including a missing one, starts nothing.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.scheme.Scheme

class RecommendationSchemeHandler : SchemeHandler {
    override fun handle(context: Context, scheme: SchemeLink) {
        val params = scheme.params
        val key = params["key"] ?: ""
        when (key) {
            "new_product" -> {
                RecommendationListActivity.start(
                    context,
                    type = RecommendationType.SCHEME_NEW_PRODUCT_RECOMMEND,
                    title = context.getString(kr.zalnobex.me.idus.R.string.new_recommend_for_customers)
                )
            }
            "category_best" -> {
                context.startActivity(
                    Intent(
                        context,
                        kr.zalnobex.me.idus.presentation.home.miretec.view.MireTecActivity::class.java
                    )
                )
            }
            "keyword_recommend_v2" -> {
                // title and search_word are not defaulted to empty strings, unlike key, so absent
                // ones are passed on as null.
                val title = params["title"]
                val keyword = params["search_word"]
                context.startActivity(
                    intentWithExtra(
                        context,
                        kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordActivity::class.java,
                        "intent_key_title",
                        title
                    ).apply {
                        putExtra("intent_key_keyword", keyword)
                    }
                )
            }
        }
    }

    override val scheme: Scheme get() {
        return Scheme.RECOMMENDATION
    }
}
