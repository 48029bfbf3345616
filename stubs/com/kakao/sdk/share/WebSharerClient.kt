// Stand-in for the Kakao SDK's web sharer client (com.kakao.sdk:v2-share, not served by Maven
// Central): builds the address of Kakao's web sharer page for a custom template, as the SDK does
// (app key, validation action "custom", the template id and arguments as JSON, and the KA header).
package com.kakao.sdk.share

import android.net.Uri
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.template.model.DefaultTemplate
import org.json.JSONObject

class WebSharerClient private constructor() {

    fun makeCustomUrl(templateId: Long, templateArgs: Map<String, String>? = null): Uri {
        val params = JSONObject().put("template_id", templateId)
        if (templateArgs != null) params.put("template_args", JSONObject(templateArgs))
        val info = KakaoSdk.applicationContextInfo
        return Uri.Builder()
            .scheme("https")
            .authority(SHARER_HOST)
            .path("picker/link")
            .appendQueryParameter("app_key", info.appKey)
            .appendQueryParameter("validation_action", "custom")
            .appendQueryParameter("validation_params", params.toString())
            .appendQueryParameter("ka", info.kaHeader)
            .build()
    }

    /** The web sharer address for a default template: validation action "default" and the template as JSON. */
    fun makeDefaultUrl(defaultTemplate: DefaultTemplate, serverCallbackArgs: Map<String, String>? = null): Uri {
        val params = JSONObject().put("template_object", defaultTemplate.toJson())
        val info = KakaoSdk.applicationContextInfo
        return Uri.Builder()
            .scheme("https")
            .authority(SHARER_HOST)
            .path("picker/link")
            .appendQueryParameter("app_key", info.appKey)
            .appendQueryParameter("validation_action", "default")
            .appendQueryParameter("validation_params", params.toString())
            .appendQueryParameter("ka", info.kaHeader)
            .build()
    }

    companion object {
        private const val SHARER_HOST = "sharer.kakao.com"

        @JvmStatic
        val instance: WebSharerClient by lazy { WebSharerClient() }
    }
}
