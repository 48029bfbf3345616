package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's identity verification state in the user info response; authDate is null while the
 * user is not verified.
 */
@JsonClass(generateAdapter = true)
data class AuthInfo(
    @Json(name = "auth_date")
    val authDate: String?
)
