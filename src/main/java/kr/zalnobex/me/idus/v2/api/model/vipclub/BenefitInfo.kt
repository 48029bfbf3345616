/*
 * Model of five nullable strings; descriptionHtml is read from description_html_tag, and every
 * other property is read from a key with its own name in snake_case.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BenefitInfo(
    @Json(name = "title") val title: String?,
    @Json(name = "sub_title") val subTitle: String?,
    @Json(name = "description_html_tag") val descriptionHtml: String?,
    @Json(name = "sub_description") val subDescription: String?,
    @Json(name = "button") val button: String?
)
