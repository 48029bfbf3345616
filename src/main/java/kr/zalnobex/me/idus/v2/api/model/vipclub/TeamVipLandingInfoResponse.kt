/*
 * Holds the landing-info response: three string fields, two Boolean flags and a nested DialogInfo,
 * each tied to a snake_case key and nullable so an absent key reads as null.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamVipLandingInfoResponse(

    @Json(name = "landing_page_url")
    val landingPageUrl: String?,

    @Json(name = "cta_label")
    val ctaLabel: String?,

    @Json(name = "team_vip_terms_link_url")
    val teamVipTermsLinkUrl: String?,

    @Json(name = "is_vip")
    val isVip: Boolean?,

    @Json(name = "is_agree_team_vip_terms")
    val isAgreeTeamVipTerms: Boolean?,

    @Json(name = "dialog")
    val dialog: DialogInfo?
)
