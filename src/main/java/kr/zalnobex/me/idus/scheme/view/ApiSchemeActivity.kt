package kr.zalnobex.me.idus.scheme.view

import androidx.core.os.bundleOf
import app.callbacks2.ResponseDispatcher
import com.google.firebase.analytics.FirebaseAnalytics
import deeplinklog.sendDeeplinkEventDefault
import kr.zalnobex.me.idus.scheme.Scheme
import app.logging2.AppLog
import schemebase.BaseSchemeActivity

/**
 * type, uuid 쿼리 파라미터로 idusmeclient://addshortcut 딥링크를 만드는 화면
 */
class ApiSchemeActivity : BaseSchemeActivity() {

    override fun resolveScheme(dispatcher: ResponseDispatcher) {
        val uri = intent.data?.toString()

        AppLog.logInfo("++ api scheme uri : $uri")
        FirebaseAnalytics.getInstance(this).logEvent("scheme", bundleOf("uri" to uri))

        sendDeeplinkEventDefault(deeplink = uri)

        // result
        val destination = if (uri.isNullOrEmpty()) {
            // A null or empty URI gives null without reading any parameter.
            null
        } else {
            val type = intent.data?.getQueryParameter("type")
            if (type.isNullOrEmpty()) {
                null
            } else {
                // Only the letters of type are kept, so "pro-duct" or "product1" both become
                // "product". Matching stays case-sensitive.
                val filteredPurifiedType = buildString {
                    append(type.filter { ch -> ch.isLetter() })
                }
                // Any letter-only type not listed here gives a null code, and so no link.
                val idFromHost = when (filteredPurifiedType) {
                    "product" -> 2
                    "profile" -> 7
                    "category" -> 14
                    "event" -> 12
                    "order" -> 4
                    "story" -> 3
                    "eventnew" -> 21
                    else -> null
                }

                idFromHost?.let { r ->
                    val uuid = intent.data?.getQueryParameter("uuid")
                    // The code selects a Scheme. A code missing from this table, such as 14 for
                    // category, gives null.
                    val scheme = when (r) {
                        1 -> Scheme.MSG
                        2 -> Scheme.PRODUCT
                        3 -> Scheme.STORY
                        4 -> Scheme.ORDER
                        5 -> Scheme.ALERTLIST
                        6 -> Scheme.GROUPMSG
                        7 -> Scheme.PROFILE
                        8 -> Scheme.GROUPNOTICE
                        9 -> Scheme.REVIEW
                        10 -> Scheme.COUPON
                        12 -> Scheme.EVENT
                        20 -> Scheme.ARTIST
                        21 -> Scheme.APPBANNER
                        101 -> Scheme.SEARCH
                        111 -> Scheme.WEBVIEW
                        131 -> Scheme.REFFERAL
                        141 -> Scheme.NOTICE
                        171 -> Scheme.REVIEWLIST
                        178 -> Scheme.GIFTGIVE
                        179 -> Scheme.GIFTTAKE
                        183 -> Scheme.MYPAGE
                        else -> null
                    }
                    // uuid 가 있으면 value 쿼리로 붙인다
                    val destination = scheme?.let {
                        val builder = StringBuilder(it.path)
                        if (!uuid.isNullOrEmpty()) {
                            builder.append("?value=")
                            builder.append(uuid)
                        }
                        builder.toString()
                    }
                    // A code with no scheme here (category) gives no link rather than one ending in "null".
                    if (destination == null) return@let null
                    "idusmeclient://addshortcut$destination"
                }
            }
        }
        // Null reaches the dispatcher for a missing URI, a missing or unknown type, or an unmapped
        // code.
        dispatcher(destination)
    }
}
