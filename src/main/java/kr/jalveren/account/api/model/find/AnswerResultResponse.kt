/*
 * Holds an answer-check result: attempts used, the maximum, and a success flag read from "state",
 * plus inherited AbstractError fields.
 */
package kr.jalveren.account.api.model.find

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class AnswerResultResponse(
    @Json(name = "answer_count") val answerCount: Int?,
    @Json(name = "max_count") val maxCount: Int?,
    @Json(name = "state") val isSuccess: Boolean?
) : AbstractError()
