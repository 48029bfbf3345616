/*
 * Wraps the app_scheme string from the JSON as the nullable scheme property.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamVipLandingResponse(

    @Json(name = "app_scheme")
    val scheme: String?
)
