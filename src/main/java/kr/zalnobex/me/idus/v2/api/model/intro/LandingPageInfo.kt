/*
 * Holds landing data read from JSON: url, date and forced landing scheme, each null when absent.
 */
package kr.zalnobex.me.idus.v2.api.model.intro

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LandingPageInfo(
    @Json(name = "url")
    val url: String?,

    @Json(name = "date")
    val date: String?,

    @Json(name = "force_landing_scheme")
    val forceLandingScheme: String?
)
