/*
 * Holds the six string fields of an invite-link response, each bound to a snake_case JSON key;
 * every field is nullable, so the generated adapter leaves a missing key as null instead of
 * failing.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamVipInviteLinkResponse(

    @Json(name = "user_id")
    val userId: String?,

    @Json(name = "referrer_event_type")
    val referrerEventType: String? ,

    @Json(name = "origin_recommend_code")
    val originRecommendCode: String? ,

    @Json(name = "origin_url")
    val originUrl: String? ,

    @Json(name = "short_url")
    val shortUrl: String? ,

    @Json(name = "share_message")
    val shareMessage: String?
)
