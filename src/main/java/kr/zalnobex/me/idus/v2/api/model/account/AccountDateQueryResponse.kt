/*
 * Response model for an account query: nine nullable strings, each mapped from a snake_case JSON
 * key, so any key may be missing or null without failing parsing.
 */
package kr.zalnobex.me.idus.v2.api.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountDateQueryResponse(
  @Json(name = "sns_id") val snsId: String?,
  @Json(name = "user_id") val userId: String?,
  @Json(name = "sleep_date") val sleepDate: String?,
  @Json(name = "email") val email: String?,
  @Json(name = "masking_email") val maskingEmail: String?,
  @Json(name = "login_type") val loginType: String?,
  @Json(name = "cellphone") val cellPhone: String?,
  @Json(name = "hash") val hash: String?,
  @Json(name = "render") val render: String?
)
