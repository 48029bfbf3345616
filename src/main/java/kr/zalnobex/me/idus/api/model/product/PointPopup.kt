/*
 * Holds a point popup from JSON: title, button label, a list of title-description entries and VIP
 * point info.
 */
package kr.zalnobex.me.idus.api.model.product

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class PointPopup(
    @Json(name = "title") val title: String?,
    @Json(name = "button_label") val buttonLabel: String?,
    @Json(name = "list") val titleAndDescriptionList: List<TitleAndDescription>?,
    @Json(name = "vip") val vipPointInfo: VipPointInfo?,
)
