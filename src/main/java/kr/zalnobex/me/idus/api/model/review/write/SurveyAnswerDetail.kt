package kr.zalnobex.me.idus.api.model.review.write

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both answer fields are optional and are null when absent.
 */
@JsonClass(generateAdapter = true)
data class SurveyAnswerDetail(
    @Json(name = "select_answer") val selectAnswer: String?,
    @Json(name = "answer_custom_text") val answerCustomText: String?,
)
