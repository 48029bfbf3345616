/*
 * Holds event data parsed from JSON: download limit and count, total and remaining timers, several
 * text fields, an image url, a guide scheme and an optional DaltaRaFailOver under "error". The raw
 * "status" string is turned into a DaltaRaEventStatus once, at construction. Being declared in the
 * body, that enum is left out of the generated equals and copy.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import rf.Json
import rf.JsonClass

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
     * A null status, or a name the enum lacks, yields NOT_FOUND_ROUND.
     */
    val eventStatus: DaltaRaEventStatus = _eventStatus?.let {
        try {
            DaltaRaEventStatus.valueOf(_eventStatus)
        } catch (e: Exception) {
            null
        }
    } ?: DaltaRaEventStatus.NOT_FOUND_ROUND
}
