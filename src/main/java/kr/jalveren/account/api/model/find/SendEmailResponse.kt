/*
 * Holds the title and message returned by a send-email call, without inherited error fields.
 */
package kr.jalveren.account.api.model.find

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendEmailResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "message") val message: String?
)
