/*
 * Holds one team member's JSON record; the key team_vip_member_id fills userId and leader fills
 * isLeader, and every field is nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamVipUser(

    @Json(name = "team_vip_member_id")
    val userId: String?,

    @Json(name = "user_name")
    val userName: String?,

    @Json(name = "user_profile")
    val userProfile: String?,

    @Json(name = "leader")
    val isLeader: Boolean?,

    @Json(name = "visible_remove_member_button")
    val isShowRemoveMemberButton: Boolean?
)
