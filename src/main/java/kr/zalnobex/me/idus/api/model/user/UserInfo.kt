package kr.zalnobex.me.idus.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a missing key in the JSON leaves that field null instead of failing
 * the parse.
 */
@JsonClass(generateAdapter = true)
data class UserInfo(
  @Json(name = "id") val id: String?,
  @Json(name = "membership_active") val isMembershipActive: Boolean?,
  @Json(name = "level") val level: String?,
)
