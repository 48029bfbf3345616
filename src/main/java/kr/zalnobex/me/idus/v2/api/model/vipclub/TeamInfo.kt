/*
 * Holds the team section of a team VIP response, with JSON keys mapped by annotation. Note the
 * renames: banner_info becomes teamVipBannerInfo and invite_share_link_button becomes
 * inviteMemberButton.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class TeamInfo(
    @Json(name = "title") val title: List<DecoratedString>?,
    @Json(name = "sub_title") val subTitle: List<DecoratedString>?,
    @Json(name = "member_list") val memberList: List<TeamVipUser>?,
    @Json(name = "banner_info") val teamVipBannerInfo: TeamVipBannerInfo?,
    @Json(name = "placeholder_text") val placeholderText: String?,
    @Json(name = "invite_share_link_button") val inviteMemberButton: String?,
)
