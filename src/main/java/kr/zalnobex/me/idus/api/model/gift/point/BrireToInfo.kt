/*
 * Groups remain_point, total_received_point, event_info, banner_info and is_auth, all nullable so
 * that any of them may be absent from the JSON.
 */
package kr.zalnobex.me.idus.api.model.gift.point

import un.Json
import un.JsonClass
import kr.zalnobex.me.idus.v2.api.model.gift.point.EventInfo

@JsonClass(generateAdapter = true)
data class BrireToInfo(
    @Json(name = "remain_point")
    val remainPoint: Int?,
    @Json(name = "total_received_point")
    val totalBralaZo: Int?,
    @Json(name = "event_info")
    val eventInfo: EventInfo?,
    @Json(name = "banner_info")
    val bannerInfo: BannerInfo?,
    @Json(name = "is_auth")
    val isAuthentication: Boolean?
)
