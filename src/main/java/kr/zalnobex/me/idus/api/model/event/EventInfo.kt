/*
 * Holds an event's raw JSON fields as nullable strings and derives its event type and in-progress
 * flag once, when the object is constructed.
 */
package kr.zalnobex.me.idus.api.model.event

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class EventInfo(

    @Json(name = "type")
    val strEventType: String?,

    @Json(name = "id")
    val id: String?,

    @Json(name = "key")
    val key: String?,

    @Json(name = "status")
    val strStatus: String?,

    @Json(name = "url")
    val url: String?
) {
    /**
     * valueOf is case-sensitive and throws on names it does not know, so "CHASE" gives CHASE but
     * "chase" or a missing type gives UNKNOWN.
     */
    val parsedEventType: EventType = if (strEventType == null) {
        EventType.UNKNOWN
    } else {
        try {
            EventType.valueOf(strEventType)
        } catch (e: Exception) {
            EventType.UNKNOWN
        }
    }

    // A missing or unrecognised status counts as not in progress
    val inProgress: Boolean = if (strStatus == null) {
        false
    } else {
        try {
            EventStatus.valueOf(strStatus) == EventStatus.IN_PROGRESS
        } catch (e: Exception) {
            false
        }
    }
}
