/*
 * Text for a yearly policy screen: a title, a subtitle, an HTML description and a button label,
 * all nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YearPolicyInfo(
    @Json(name = "title") val title: String?,
    @Json(name = "sub_title") val subTitle: String?,
    @Json(name = "description_html_tag") val descriptionHtml: String?,
    @Json(name = "button") val button: String?
)
