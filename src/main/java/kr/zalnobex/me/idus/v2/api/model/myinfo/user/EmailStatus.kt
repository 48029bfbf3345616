/*
 * Holds the message and code strings returned for an email update; either may be null.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailStatus(
    @field:Json(name = "message")
    val message: String?,

    @field:Json(name = "code")
    val code: String?,
)
