/*
 * A labelled link read from JSON: a label, a banner image URL and a scheme URL, each possibly
 * null.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class GiftLinker(

    @Json(name = "label")
    val label: String?,
    @Json(name = "app_banner_image")
    val imageUrl: String?,
    @Json(name = "scheme_url")
    val schemeUrl: String?
) {
    override fun toString(): String =
        "GiftLinker(label=$label, imageUrl=$imageUrl, scheme=$schemeUrl)"
}
