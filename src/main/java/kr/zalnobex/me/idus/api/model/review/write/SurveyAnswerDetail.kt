/*
 * Data holder for one survey answer: a selected answer plus custom text.
 */
package kr.zalnobex.me.idus.api.model.review.write

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class SurveyAnswerDetail(
    @f_2(name = "select_answer") val selectAnswer: String?,
    @f_2(name = "answer_custom_text") val answerCustomText: String?,
)
