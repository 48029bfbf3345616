// Stand-in for the Kakao SDK's message template model (com.kakao.sdk:v2-template, not served by
// Maven Central): the text template, link and button the app builds for a KakaoTalk share, and
// their JSON form ("template_object") as the share calls send it.
package com.kakao.sdk.template.model

import org.json.JSONArray
import org.json.JSONObject

/** A default (non-custom) message template. */
interface DefaultTemplate {
    val objectType: String

    fun toJson(): JSONObject
}

/** Where a message or button leads: a PC web address and a mobile web address. */
data class Link(
    val webUrl: String? = null,
    val mobileWebUrl: String? = null,
) {
    fun toJson(): JSONObject = JSONObject().apply {
        webUrl?.let { put("web_url", it) }
        mobileWebUrl?.let { put("mobile_web_url", it) }
    }
}

/** A button under the message, with its title and its [link]. */
data class Button(
    val title: String,
    val link: Link,
) {
    fun toJson(): JSONObject = JSONObject().put("title", title).put("link", link.toJson())
}

/** A text message: [text], the [link] of the message, optional [buttons] or one [buttonTitle]. */
data class TextTemplate(
    val text: String,
    val link: Link,
    val buttons: List<Button>? = null,
    val buttonTitle: String? = null,
) : DefaultTemplate {
    override val objectType: String = "text"

    override fun toJson(): JSONObject = JSONObject().apply {
        put("object_type", objectType)
        put("text", text)
        put("link", link.toJson())
        buttons?.let { list -> put("buttons", JSONArray().apply { list.forEach { put(it.toJson()) } }) }
        buttonTitle?.let { put("button_title", it) }
    }
}
