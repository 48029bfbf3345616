/*
 * Wraps one nullable message string, default null, under JSON key message.
 */
package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "message") val message: String? = null
)
