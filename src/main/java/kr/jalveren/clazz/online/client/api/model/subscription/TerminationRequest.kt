package kr.jalveren.clazz.online.client.api.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * cancelReason must be non-null; etcReason may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class TerminationRequest(
	@Json(name = "cancel_reason") val cancelReason: String,
	@Json(name = "cancel_reason_etc") val etcReason: String?
) {
}
