/*
 * Invite ranking payload with an optional user id, remaining time text and rank list, plus a
 * my_rank integer that decoding requires.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.friends

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendInviteRank(
    @Json(name = "user_id") val userId: String?,
    @Json(name = "remain_time") val remainTime: String?,
    @Json(name = "my_rank") val myRank: Int,
    @Json(name = "rank_list") val rankList: List<InviteRank>?
)
