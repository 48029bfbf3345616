/*
 * Moshi model for a badge with a required label and optional type, colors and image; the type
 * string is parsed into BadgeType once.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.v2.api.enums.BadgeType

@JsonClass(generateAdapter = true)
data class Badge(
    @Json(name = "label") val label: String,
    @Json(name = "type") val strType: String?,
    @Json(name = "font_color") val fontColor: String?,
    @Json(name = "background_color") val backgroundColor: String?,
    @Json(name = "image") val iconUrl: String?
) {
    /**
     * There is no fallback here: an unknown or missing type leaves this null.
     */
    val type: BadgeType? = strType?.let {
        try {
            BadgeType.valueOf(strType)
        } catch (e: Exception) {
            null
        }
    }
}
