package kr.zalnobex.me.idus.api.model.myinfo.friends

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * rank is required; the other fields, including the count kept as a string, may be null.
 */
@JsonClass(generateAdapter = true)
data class InviteRank(
    @field:Json(name = "user_id")
    val userId: String?,

    @field:Json(name = "username")
    val userName: String?,

    @field:Json(name = "rank")
    val rank: Int,

    @field:Json(name = "monthly_rcmd_count")
    val monthlyCount: String?,
)
