/*
 * Logs and reports the launching URI, then dispatches it with the query marker after kakaolink
 * turned into a path separator.
 */
package kr.zalnobex.me.idus.scheme.view

import androidx.core.os.bundleOf
import app.callbacks2.ResponseDispatcher
import com.google.firebase.analytics.FirebaseAnalytics
import deeplinklog.sendDeeplinkEventDefault
import app.logging2.AppLog
import schemebase.BaseSchemeActivity

/**
 * 카카오링크 스킴을 처리하는 화면
 */
class KakaoLinkSchemeActivity : BaseSchemeActivity() {

    override fun resolveScheme(dispatcher: ResponseDispatcher) {
        val scheme = intent.data?.toString()

        AppLog.logInfo("++ kakao link scheme uri : $scheme")
        FirebaseAnalytics.getInstance(this).logEvent("scheme", bundleOf("uri" to scheme))

        sendDeeplinkEventDefault(deeplink = scheme)

        // result
        val destination = scheme?.replace("://kakaolink?", "://kakaolink/")
        dispatcher(destination)
    }
}
