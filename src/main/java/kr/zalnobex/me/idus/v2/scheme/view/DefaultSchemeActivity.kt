package kr.zalnobex.me.idus.v2.scheme.view

import androidx.appcompat.widget.k_2
import base.AppActivity
import app.logging2.AppLog as ErrorLogger

/**
 * Forwards the incoming uri unchanged, and returns null when the intent has no data.
 */
class DefaultSchemeActivity : AppActivity() {

    override fun getSchemeUrl(): String? {
        val lastUri = intent.data?.toString()
        ErrorLogger.log("++ uri : $lastUri")

        k_2.E(lastUri)

        return lastUri
    }
}
