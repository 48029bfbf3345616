package kr.zalnobex.me.idus.api.model.account.find

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Has no error fields, unlike the other responses, so its adapter reads only two keys.
 */
@JsonClass(generateAdapter = true)
data class SendEmailResponse(
        @Json(name = "title") val title: String?,
        @Json(name = "message") val message: String?
)
