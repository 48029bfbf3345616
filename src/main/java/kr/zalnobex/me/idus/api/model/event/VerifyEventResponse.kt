/*
 * Carries the result of verifying an event and keeps status as raw text, which isDisplay
 * interprets again on every read.
 */
package kr.zalnobex.me.idus.api.model.event

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyEventResponse(
        @Json(name = "event")
        val eventInfo: EventInfo?,

        @Json(name = "id")
        val id: String?,

        @Json(name = "status")
        val strStatus: String?,

        @Json(name = "display_image_url")
        val imageUrl: String?,

        @Json(name = "grant_url")
        val rewardUrl: String?
) {
    val isDisplay: Boolean
        get() {
            // valueOf needs an exact constant name, so "DISPLAY" maps to DISPLAY, while "display"
            // or any other text throws and becomes null.
            val verifyEventStatusValue = try {
                strStatus?.let { kr.zalnobex.me.idus.api.model.event.VerifyEventStatus.valueOf(it) }
            } catch (e: Exception) {
                null
            }

            // A null or unparsed status counts as NONE, so isDisplay is true only for exactly
            // "DISPLAY".
            val verifyEventStatus = verifyEventStatusValue ?: kr.zalnobex.me.idus.api.model.event.VerifyEventStatus.NONE
            return verifyEventStatus == kr.zalnobex.me.idus.api.model.event.VerifyEventStatus.DISPLAY
        }
}
