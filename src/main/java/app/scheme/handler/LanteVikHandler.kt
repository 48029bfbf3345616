/*
 * Handles Scheme.TRIAL_CAMPAIGN by passing the link's tab and filter parameters, either of which
 * may be null, unchanged to LanteVikMainActivity's launcher.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.presentation.lantevik.main.view.LanteVikMainActivity
import kr.zalnobex.me.idus.scheme.Scheme

class LanteVikHandler : SchemeHandler {

    override val scheme: Scheme
        get() = Scheme.TRIAL_CAMPAIGN

    override fun handle(context: Context, scheme: SchemeLink) {
        LanteVikMainActivity.Launcher.start(
            context,
            scheme.params["tab"],
            scheme.params["filter"]
        )
    }
}
