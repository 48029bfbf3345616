/*
 * Holds the marketing consent outcome: the user ID, when consent was given and a notice message,
 * each nullable.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingConsentResult(
    @Json(name = "user_id") val userId: Long?,
    @Json(name = "consent_at") val consentAt: String?,
    @Json(name = "consent_notice_message") val consentNoticeMessage: String?,
)
