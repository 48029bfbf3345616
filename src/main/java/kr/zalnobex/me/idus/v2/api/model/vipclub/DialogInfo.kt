/*
 * Holds a dialog's text read from JSON: title, description, left and right button labels and two
 * flags. All are nullable, so a missing key leaves its property null.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DialogInfo(
    @Json(name = "title")
    val title: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "left_button")
    val leftButton: String?,
    @Json(name = "right_button")
    val rightButton: String?,
    @Json(name = "invite_dialog")
    val isInviteDialog: Boolean?,
    @Json(name = "visible_team_vip_terms")
    val isVisibleTeamVipTerms: Boolean?
)
