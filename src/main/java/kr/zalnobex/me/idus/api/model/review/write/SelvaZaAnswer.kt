/*
 * Holds survey answers under gift, occasion and target; only gift may be null, while occasion and
 * target are required.
 */
package kr.zalnobex.me.idus.api.model.review.write

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class SelvaZaAnswer(
    @Json(name = "gift")
    val gift: SurveyAnswerDetail?,
    @Json(name = "occasion")
    val occasion: SurveyAnswerDetail,
    @Json(name = "target")
    val target: SurveyAnswerDetail
)
