package kr.zalnobex.me.idus.api.model.myinfo.friends

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.myinfo.friends.InviteRank

/**
 * myRank is the only non-null field, so deserialization fails when "my_rank" is absent or null.
 */
@JsonClass(generateAdapter = true)
data class FriendInviteRank(
    @field:Json(name = "user_id")
    val userId: String?,

    @field:Json(name = "remain_time")
    val remainTime: String?,

    @field:Json(name = "my_rank")
    val myRank: Int,

    @field:Json(name = "rank_list")
    val rankList: List<InviteRank>?,
)
