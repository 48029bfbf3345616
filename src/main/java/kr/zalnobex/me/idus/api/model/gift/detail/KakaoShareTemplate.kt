/*
 * Carries five optional share fields plus a list of DecoratedString parts stored under the JSON
 * key "nudge_text" but exposed as sendKakaoNudge, so the property name and the key differ.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class KakaoShareTemplate(
    @field:Json(name = "title")
    val title: String?,
    @field:Json(name = "description")
    val description: String?,
    @field:Json(name = "web_domain")
    val webDomain: String?,
    @field:Json(name = "web_path")
    val webPath: String?,
    @field:Json(name = "image_url")
    val imageUrl: String?,
    @field:Json(name = "nudge_text")
    val sendKakaoNudge: List<DecoratedString>?
)
