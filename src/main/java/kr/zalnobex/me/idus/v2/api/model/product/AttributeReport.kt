/*
 * Moshi model pairing a trust_center_url string with a list of user_guide entries; either may be
 * absent or null.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttributeReport(
    @Json(name = "trust_center_url") val reportCenterUrl: String?,
    @Json(name = "user_guide") val attributeReportDescription: List<AttributeReportDescription>?
)
