/*
 * Time limit and user id for an SMS authentication number; timeLimit defaults to 0 when omitted.
 */
package kr.zalnobex.me.idus.improvement.api.data.authentication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmsAuthenticationNumberTimeLimit(
    @Json(name = "time_limit") val timeLimit: Int? = 0,
    @Json(name = "user_id") val userId: Int?
)
