/*
 * Wraps the single nullable is_membership flag read from a JSON object.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipStatus(
    @Json(name = "is_membership")
    val isMembership: Boolean?
)
