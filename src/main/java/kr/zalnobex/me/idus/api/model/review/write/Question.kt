/*
 * Holds one question title with its answers; both properties are nullable.
 */
package kr.zalnobex.me.idus.api.model.review.write

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Question(
    @Json(name = "title")
    val title: String?,

    @Json(name = "answers")
    val answers: List<Answer>?
)
