/*
 * Holds an optional text read from the JSON key message.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InActiveRecoveryMessage(
    @Json(name = "message")
    val message: String?
)
