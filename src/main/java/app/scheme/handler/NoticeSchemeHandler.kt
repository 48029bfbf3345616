/*
 * Handles the notice scheme by opening the notice board in a web screen and then updating the
 * stored notice-icon state. The web screen gets the notice list URL, built from
 * IDusConfig.noticeUrl with a platform query, and a localized title.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import app.prefs.PreferenceStore
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.api.model.intro.ProductHome
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import kr.zalnobex.me.idus.scheme.Scheme

class NoticeSchemeHandler : SchemeHandler {
    override fun handle(context: Context, scheme: SchemeLink) {
        WebViewClientActivity.Navigator.start(
            context,
            "${IDusConfig.noticeUrl}board/notice/list?platform=a",
            context.resources.getString(R.string.id_108_Setting_Notice)
        )
        val prefs = PreferenceStore(context)
        // ProductHome 어댑터 생성 (결과는 사용하지 않음)
        Moshi.Builder().build().adapter(ProductHome::class.java)
        // Only when enable_idus_notice_icon is set does it compare date_idus_notice_icon with
        // idus_notice_icon_new. If they differ, the date is copied into idus_notice_icon_new so
        // the two match afterwards. Two missing keys both read as empty strings, which counts as
        // equal, so nothing is written.
        if (prefs.getBoolean("enable_idus_notice_icon", false)) {
            val dateIdusNoticeIcon = prefs.getString("date_idus_notice_icon", "") ?: ""
            val idusNoticeIconNew = prefs.getString("idus_notice_icon_new", "") ?: ""
            if (dateIdusNoticeIcon != idusNoticeIconNew) {
                prefs.putString(
                    "idus_notice_icon_new", prefs.getString(
                        "date_idus_notice_icon", ""
                    ) ?: ""
                )
            }
        }
    }

    override val scheme: Scheme get() {
        return Scheme.NOTICE
    }

}
