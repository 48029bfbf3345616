/*
 * Phone authentication result holding an optional message, user id and numeric code, mapped from
 * snake_case JSON keys.
 */
package kr.zalnobex.me.idus.improvement.api.data.authentication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneAuthentication(
    @Json(name = "message") val message: String?,
    @Json(name = "user_id") val userId: String?,
    @Json(name = "code") val code: Int?
)
