/*
 * Popup with a title, a button label, title/description rows under key list and VIP point details
 * under key vip; every field is nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import moshi.Json
import moshi.JsonClass
import kr.zalnobex.me.idus.api.model.product.TitleAndDescription

@JsonClass(generateAdapter = true)
data class PointPopup(

    @Json(name = "title")
    val title: String?,

    @Json(name = "button_label")
    val buttonLabel: String?,

    @Json(name = "list")
    val titleAndDescriptionList: List<TitleAndDescription>?,

    @Json(name = "vip")
    val vipPointInfo: VipPointInfo?
)
