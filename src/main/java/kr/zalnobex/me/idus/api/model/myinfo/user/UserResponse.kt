/*
 * Groups a user record, two MembershipBanner values, a menu list and an IdusCs block, all
 * optional; the key menu_descriptions maps to menu and idus_cs to cs.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import kr.zalnobex.me.idus.api.model.membership.MembershipBanner
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class UserResponse(
    @Json(name = "user") val user: UserInformationResponse?,
    @Json(name = "dplus_nudging_button") val dplusNudgingButton: MembershipBanner?,
    @Json(name = "dplus_membership_button") val dplusMembershipButton: MembershipBanner?,
    @Json(name = "menu_descriptions") val menu: List<MenuResponse>?,
    @Json(name = "idus_cs") val cs: IdusCs?
)
