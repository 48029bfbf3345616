/*
 * Holds one answer read from JSON as seven nullable fields, so no key is required; the
 * "next_survey" key is stored in the nextQuestion property.
 */
package kr.zalnobex.me.idus.api.model.review.write

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Answer(
    @Json(name = "value")
    val value: String?,
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "next_survey")
    val nextQuestion: String?,
    @Json(name = "display_name")
    val displayName: String?,
    @Json(name = "is_selected")
    val isSelected: Boolean?,
    @Json(name = "allow_custom_text")
    val allowCustomText: Boolean?,
    @Json(name = "custom_text")
    val customText: String?
)
