/*
 * Point summary with the remaining and total received points, plus optional nested EventInfo and
 * BannerInfo; totalBralaZo is bound to "total_received_point".
 */
package kr.zalnobex.me.idus.v2.api.model.gift.point

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrireToInfo(
        @Json(name = "remain_point")
        val remainPoint: Int?,
        @Json(name = "total_received_point")
        val totalBralaZo: Int?,
        @Json(name = "event_info")
        val eventInfo: EventInfo?,
        @Json(name = "banner_info")
        val bannerInfo: BannerInfo?
)
