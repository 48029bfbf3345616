/*
 * Opens gift recommendations. It passes theme_id and target_id as given, which can be null, along
 * with the full deep link and its query, with a missing query passed as empty.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
import kr.zalnobex.me.idus.scheme.Scheme

class SelvaZaResultSchemeHandler : SchemeHandler {

    override val scheme: Scheme get() {
        return Scheme.GIFT_SURVEY_RESULT
    }

    override fun handle(context: Context, schemeLink: SchemeLink) {
        val param = schemeLink.param
        val themeId = param["theme_id"]
        val targetId = param["target_id"]
        GiftRecommendActivity.Launcher.launch(
            context,
            themeId,
            targetId,
            schemeLink.uri.toString(),
            schemeLink.uri.query.orEmpty()
        )
    }
}
