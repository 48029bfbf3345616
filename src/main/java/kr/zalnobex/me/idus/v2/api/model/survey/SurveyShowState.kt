package kr.zalnobex.me.idus.v2.api.model.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing "state" key gives a null state.
 */
@JsonClass(generateAdapter = true)
data class SurveyShowState(
    @Json(name = "state") val state: String?
)
