/*
 * Holds an optional state string, defaulting to null, and the granted EventReward, plus the error
 * fields AbstractError provides.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GrantAnniversaryRewardResponse(
    @Json(name = "state") val state: String? = null,
    @Json(name = "event_reward") val eventReward: EventReward?
): AbstractError()
