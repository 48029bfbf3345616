/*
 * Turns the launching intent into a deep link for the dispatcher, letting Airbridge try first and
 * falling back to the raw intent URI.
 */
package kr.zalnobex.me.idus.scheme.view

import app.callbacks2.ResponseDispatcher
import co.ab180.airbridge.Airbridge
import deeplinklog.sendDeeplinkEventDefault
import app.logging2.AppLog
import schemebase.BaseSchemeActivity

/**
 * 에어브릿지를 통한 스킴을 처리하는 화면
 */
class AirBridgeSchemeActivity : BaseSchemeActivity() {

    override fun resolveScheme(dispatcher: ResponseDispatcher) {
        val isAirBridgeScheme =
            Airbridge.handleDeeplink(intent, { dispatcher(it.toString()) }) {
                dispatcher(null)
            }
        // A false result means Airbridge does not take this intent, so the raw URI, possibly null,
        // is logged, reported and dispatched here.
        if (!isAirBridgeScheme) {
            val scheme = intent.data?.toString()
            AppLog.logInfoTagged("AirBridge", "++ default scheme uri : $scheme")
            sendDeeplinkEventDefault(deeplink = scheme)
            dispatcher(scheme)
        }
    }
}
