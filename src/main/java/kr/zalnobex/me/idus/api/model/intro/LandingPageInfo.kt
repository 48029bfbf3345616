package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LandingPageInfo(
    @field:Json(name = "url") val url: String?,
    @field:Json(name = "date") val date: String?,
    @field:Json(name = "force_landing_scheme") val forceLandingScheme: String?
)
