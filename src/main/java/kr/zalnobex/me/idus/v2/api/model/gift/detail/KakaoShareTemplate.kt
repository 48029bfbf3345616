package kr.zalnobex.me.idus.v2.api.model.gift.detail

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields are nullable, so any key may be absent or null in the payload.
 */
@JsonClass(generateAdapter = true)
data class KakaoShareTemplate(
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "web_domain") val webDomain: String?,
    @Json(name = "web_path") val webPath: String?,
    @Json(name = "image_url") val imageUrl: String?,
    /** The share message's button text and link, as the sent gift detail's share header reads them. */
    @Json(name = "button_text") val buttonText: String? = null,
    @Json(name = "link_url") val linkUrl: String? = null,
    /** The JSON key "nudge_text" fills sendKakaoNudge, as in the v1 template. */
    @Json(name = "nudge_text") val sendKakaoNudge: List<DecoratedString>? = null
)
