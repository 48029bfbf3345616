package kr.zalnobex.me.idus.v2.scheme.view

import androidx.appcompat.widget.k_2
import base.AppActivity
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.f_2
import kr.jalveren.iduscommon.v2.scheme.Scheme
import app.logging2.AppLog as ErrorLogger
import util.ErrorHandler

class ApiSchemeActivity : AppActivity() {

    override fun getSchemeUrl(): String? {
        val lastUri = intent.data?.toString()
        ErrorLogger.log("++ uri : $lastUri")

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = f_2.f(
                "uri" to lastUri
        )
        firebaseAnalytics.a(bundle,"scheme")
        k_2.E(lastUri)

        // A missing or empty intent URI returns null only after the logging calls above have run.
        if (lastUri.isNullOrEmpty()) return null

        val type = intent.data?.getQueryParameter("type")
        if (type.isNullOrEmpty()) return null

        // Non-letter characters are dropped before matching, so "product2" matches as "product"
        // and gives 2. Matching is case-sensitive, so "Product" gives null and the method returns
        // null.
        val intType = type.filter { it.isLetter() }.let {
            when (it) {
                "product" -> 2
                "story" -> 3
                "order" -> 4
                "profile" -> 7
                "event" -> 12
                "category" -> 14
                "eventnew" -> 21
                else -> null
            }
        } ?: return null

        val uuid = intent.data?.getQueryParameter("uuid")
        // 타입 코드에 해당하는 스킴
        val scheme = when (intType) {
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
            151 -> Scheme.MEMBERSHIP
            171 -> Scheme.REVIEWLIST
            178 -> Scheme.GIFTGIVE
            179 -> Scheme.GIFTTAKE
            183 -> Scheme.MYPAGE
            else -> null
        }
        val schemePath = scheme?.let { StringBuilder(it.path) }
        // A missing or empty uuid leaves the bare scheme path. For example, type=order&uuid=abc
        // gives Scheme.ORDER's path followed by ?value=abc.
        if (schemePath != null && !uuid.isNullOrEmpty()) {
            schemePath.append("?value=").append(uuid)
        }

        // schemePath may be null here, for example when the type is "category".
        // Such a type gives no link rather than one ending in "null".
        if (schemePath == null) return null
        val destinationUri = ErrorHandler.combine(
                "idusmeclient://addshortcut",
                schemePath?.toString()
        )
        return destinationUri
    }
}
