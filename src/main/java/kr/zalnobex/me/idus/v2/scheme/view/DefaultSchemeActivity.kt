/*
 * Resolves an incoming deep link by logging it, sending a default deeplink event, and passing the
 * raw URI string, possibly null, unchanged to the dispatcher.
 */
package kr.zalnobex.me.idus.v2.scheme.view

import app.callbacks2.ResponseDispatcher
import deeplinklog.sendDeeplinkEventDefault
import schemebase.BaseSchemeActivity
import app.logging2.AppLog as ErrorLogger

class DefaultSchemeActivity : BaseSchemeActivity() {

    override fun resolveScheme(dispatcher: ResponseDispatcher) {
        val lastUri = intent.data?.toString()
        ErrorLogger.log("++ uri : $lastUri")

        sendDeeplinkEventDefault(deeplink = lastUri)

        dispatcher(lastUri)
    }
}
