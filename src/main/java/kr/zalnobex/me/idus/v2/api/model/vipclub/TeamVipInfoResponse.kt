/*
 * Holds the full team VIP response: team details, three sections, button texts, a leader flag and
 * a message. Every field is nullable. The key team_vip_notice_html_tag maps to teamVipTermsHtml.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class TeamVipInfoResponse(
    @Json(name = "team_info") val teamInfo: TeamInfo?,
    @Json(name = "saved_point_info") val savedPointInfo: SectionInfo?,
    @Json(name = "saved_delivery_fee_info") val savedDeliveryFeeInfo: SectionInfo?,
    @Json(name = "vip_info") val vipInfo: SectionInfo?,
    @Json(name = "leave_team_vip_button") val leaveTeamVipButton: String?,
    @Json(name = "team_vip_notice_html_tag") val teamVipTermsHtml: String?,
    @Json(name = "is_team_leader") val isTeamLeader: Boolean?,
    @Json(name = "message") val message: Message?
)
