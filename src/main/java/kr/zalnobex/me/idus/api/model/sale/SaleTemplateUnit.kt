package kr.zalnobex.me.idus.api.model.sale

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaleTemplateUnit(
    @Json(name = "description") val description: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "path") val path: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "sort") val sort: Int?
) {
    // Parsed from [type]; null when the value is missing or not a known type.
    val unitType: SaleTemplateUnitType? = type?.let {
        try {
            // valueOf matches constant names exactly and case-sensitively. Any other string throws
            // and becomes null here.
            SaleTemplateUnitType.valueOf(it)
        } catch (e: Exception) {
            null
        }
    }
}
