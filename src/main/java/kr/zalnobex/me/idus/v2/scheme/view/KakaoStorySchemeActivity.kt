package kr.zalnobex.me.idus.v2.scheme.view

import androidx.appcompat.widget.k_2
import base.AppActivity
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.f_2
import app.logging2.AppLog as ErrorLogger

class KakaoStorySchemeActivity : AppActivity() {

    override fun getSchemeUrl(): String? {
        val lastUri = intent.data?.toString()
        ErrorLogger.log("++ uri : $lastUri")

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = f_2.f(
                "uri" to lastUri
        )
        firebaseAnalytics.a(bundle,"scheme")
        k_2.E(lastUri)

        // Only the first "?" after the kakaostory host becomes "/", which turns the query into a
        // path segment. Any later "?" is left as is.
        return lastUri?.replace("://kakaostory?","://kakaostory/")
    }

}
