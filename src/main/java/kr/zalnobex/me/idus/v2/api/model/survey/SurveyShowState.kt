/*
 * Wraps a single nullable state string read from the state key.
 */
package kr.zalnobex.me.idus.v2.api.model.survey

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyShowState(
    @Json(name = "state") val state: String?
)
