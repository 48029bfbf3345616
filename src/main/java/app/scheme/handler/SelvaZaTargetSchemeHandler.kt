/*
 * Starts the gift survey screen, passing only theme_id from the link.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.presentation.gift.survey.view.SelvaZaActivity
import kr.zalnobex.me.idus.scheme.Scheme

class SelvaZaTargetSchemeHandler : SchemeHandler {
    override val scheme: Scheme get() {
        return Scheme.GIFT_SURVEY_TARGET
    }

    override fun handle(context: Context, schemeLink: SchemeLink) {
        val param = schemeLink.param
        // A missing theme_id is passed on as null.
        val themeId = param["theme_id"]
        SelvaZaActivity.SurveyLauncher.start(context, themeId)
    }
}
