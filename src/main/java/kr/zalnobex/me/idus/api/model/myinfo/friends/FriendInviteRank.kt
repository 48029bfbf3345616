/*
 * Holds a user id, a remaining-time string, a required Int rank and an optional list of InviteRank
 * entries; when parsed, only myRank must be present.
 */
package kr.zalnobex.me.idus.api.model.myinfo.friends

import un.f_2
import un.h_2
import kr.zalnobex.me.idus.v2.api.model.myinfo.friends.InviteRank

@h_2(generateAdapter = true)
data class FriendInviteRank(
    @field:f_2(name = "user_id")
    val userId: String?,

    @field:f_2(name = "remain_time")
    val remainTime: String?,

    @field:f_2(name = "my_rank")
    val myRank: Int,

    @field:f_2(name = "rank_list")
    val rankList: List<InviteRank>?,
)
