// Stand-in for the Kakao SDK's share client (com.kakao.sdk:v2-share, not served by Maven Central),
// with the calls the app makes. KakaoTalk is not installed here, so sharing through the app is
// reported unavailable and the app falls back to the web sharer (WebSharerClient); a share
// request anyway is answered with a NotSupported client error, as the SDK does without KakaoTalk.
package com.kakao.sdk.share

import android.content.Context
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.share.model.SharingResult
import com.kakao.sdk.template.model.DefaultTemplate

class ShareClient private constructor() {

    /** True when a KakaoTalk app that can receive shares is installed; never here. */
    fun isKakaoTalkSharingAvailable(context: Context): Boolean = false

    /** Shares the custom template [templateId] filled with [templateArgs] through KakaoTalk. */
    fun shareCustom(
        context: Context,
        templateId: Long,
        templateArgs: Map<String, String>? = null,
        callback: (sharingResult: SharingResult?, error: Throwable?) -> Unit,
    ) {
        callback(null, ClientError(ClientErrorCause.NotSupported, "KakaoTalk is not installed"))
    }

    /** Shares the default template [defaultTemplate] (for example a TextTemplate) through KakaoTalk. */
    fun shareDefault(
        context: Context,
        defaultTemplate: DefaultTemplate,
        serverCallbackArgs: Map<String, String>? = null,
        callback: (sharingResult: SharingResult?, error: Throwable?) -> Unit,
    ) {
        callback(null, ClientError(ClientErrorCause.NotSupported, "KakaoTalk is not installed"))
    }

    companion object {
        @JvmStatic
        val instance: ShareClient by lazy { ShareClient() }
    }
}
