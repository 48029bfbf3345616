/*
 * One ranking entry with an optional user id, username and monthly count text, and an integer rank
 * that decoding requires.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.friends

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteRank(
    @Json(name = "user_id") val userId: String?,
    @Json(name = "username") val userName: String?,
    @Json(name = "rank") val rank: Int,
    @Json(name = "monthly_rcmd_count") val monthlyCount: String?
)
