/*
 * Holds an event reward reply: nested event info, status, reward image URL and scheme, each
 * nullable.
 */
package kr.zalnobex.me.idus.api.model.event

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class EventRewardResponse(

    @Json(name = "event")
    val eventInfo: EventInfo?,

    @Json(name = "status")
    val strStatus: String?,

    @Json(name = "reward_image_url")
    val imageUrl: String?,

    @Json(name = "scheme")
    val scheme: String?
)
