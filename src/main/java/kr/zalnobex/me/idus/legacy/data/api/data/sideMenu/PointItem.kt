/*
 * Carries eight nullable values read from a JSON object, each tied to a snake_case key by @Json
 * (history_type feeds type), with pointLabel as the only list field, holding DecoratedString
 * items.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.sideMenu

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class PointItem(
    @Json(name = "history_type") val type: String?,
    @Json(name = "id") val id: String?,
    @Json(name = "user_id") val userId: String?,
    @Json(name = "title_label") val titleLabel: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "sub_description") val subDescription: String?,
    @Json(name = "point_label") val pointLabel: List<DecoratedString>?,
    @Json(name = "expired_notice") val expiredNotice: String?,
)
