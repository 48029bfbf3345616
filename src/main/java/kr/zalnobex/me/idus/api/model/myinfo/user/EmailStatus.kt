package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable, so a partial object still decodes.
 */
@JsonClass(generateAdapter = true)
data class EmailStatus(
    @Json(name = "message") val message: String?,
    @Json(name = "code") val code: String?,
)
