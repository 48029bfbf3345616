/*
 * Holds one badge as read from JSON, with every field nullable, and derives typed enum values from
 * the raw type and display type strings when constructed.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeDisplayType
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeType

@JsonClass(generateAdapter = true)
data class Badge(
    @Json(name = "label") val label: String?,
    @Json(name = "type") val strType: String?,
    @Json(name = "display_type") val strDisplayType: String?,
    @Json(name = "font_color") val fontColor: String?,
    @Json(name = "background_color") val backgroundColor: String?,
    @Json(name = "image") val imageUrl: String?,
    @Json(name = "log_value") val logValue: String?
) {
    /**
     * Matched by exact enum constant name; a string that matches no constant makes valueOf throw
     * and becomes null, as does a null strType.
     */
    val badgeType: BadgeType? = strType?.let {
        try {
            BadgeType.valueOf(it)
        } catch (error: Exception) {
            null
        }
    }

    /**
     * Same rule as badgeType, applied to strDisplayType.
     */
    val badgeDisplayType: BadgeDisplayType? = strDisplayType?.let {
        try {
            BadgeDisplayType.valueOf(it)
        } catch (error: Exception) {
            null
        }
    }
}
