package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a missing or null key in the JSON yields null rather than a parse
 * failure.
 */
@JsonClass(generateAdapter = true)
data class UserInfo(
    @Json(name = "id")
    val id: String?,
    @Json(name = "uuid")
    val userUuid: String?,
    @Json(name = "user_name")
    val name: String?,
    @Json(name = "cellphone")
    val phoneNumber: String?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "birth")
    val birth: String?,
    @Json(name = "gender")
    val gender: String?
)
