/*
 * Describes one step: a title, the step's text lines, and attempts used and allowed, read from
 * answer_count and max_count, with inherited error fields.
 */
package kr.jalveren.account.api.model.find

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class StepInformationResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "step_info") val stepInfo: List<String>?,
    @Json(name = "answer_count") val attemptCount: Int?,
    @Json(name = "max_count") val attemptMaxCount: Int?
) : AbstractError()
