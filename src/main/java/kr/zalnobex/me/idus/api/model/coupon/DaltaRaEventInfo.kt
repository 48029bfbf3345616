/*
 * Describes a timed coupon download event: counts, timers, display texts, links, a raw status and
 * an optional error payload. The status string is mapped to DaltaRaEventStatus.
 */
package kr.zalnobex.me.idus.api.model.coupon

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.v2.api.model.coupon.DaltaRaFailOver

@JsonClass(generateAdapter = true)
data class DaltaRaEventInfo(
    @Json(name = "maximum_downloadable_count") val limitQuantity: Int?,
    @Json(name = "downloaded_count") val downloadedQuantity: Int?,
    @Json(name = "total_timer") val totalDuration: Long?,
    @Json(name = "remain_timer") val remainTime: Long?,
    @Json(name = "timer_description") val onEventDescription: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "sold_out_description") val eventEndNotice: String?,
    @Json(name = "info_image_url") val infoImageUrl: String?,
    @Json(name = "guide_app_scheme") val guideScheme: String?,
    @Json(name = "status") val _eventStatus: String?,
    @Json(name = "error") val failOver: DaltaRaFailOver?
) {
    /**
     * A null status, or any string that matches no constant name (for example "EXPIRED"), makes
     * valueOf fail or be skipped. That case maps to NOT_FOUND_ROUND, and the mapping is computed
     * once at construction.
     */
    val eventStatus: DaltaRaEventStatus =
        _eventStatus?.let {
            try {
                DaltaRaEventStatus.valueOf(it)
            } catch (e: Exception) {
                null
            }
        } ?: DaltaRaEventStatus.NOT_FOUND_ROUND
}
