/*
 * A single ranked entry with a user id, a user name, a required Int rank and a monthly count kept
 * as a string.
 */
package kr.zalnobex.me.idus.api.model.myinfo.friends

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class InviteRank(
    @field:f_2(name = "user_id")
    val userId: String?,

    @field:f_2(name = "username")
    val userName: String?,

    @field:f_2(name = "rank")
    val rank: Int,

    @field:f_2(name = "monthly_rcmd_count")
    val monthlyCount: String?,
)
