/*
 * Starts the gift survey screen, passing only target_id from the link as a named argument.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.presentation.gift.survey.view.SelvaZaActivity
import kr.zalnobex.me.idus.scheme.Scheme

class SelvaZaThemeSchemeHandler : SchemeHandler {
    override val scheme: Scheme get() {
        return Scheme.GIFT_SURVEY_THEME
    }

    override fun handle(context: Context, schemeLink: SchemeLink) {
        val targetId = schemeLink.param["target_id"]
        // A missing target_id is passed on as null.
        SelvaZaActivity.SurveyLauncher.start(context, targetId = targetId)
    }
}
