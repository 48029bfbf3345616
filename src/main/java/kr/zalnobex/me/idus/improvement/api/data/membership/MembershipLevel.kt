/*
 * The top-level membership payload holds the user's grade status, the list of grades, and the
 * guide and banner strings. Every property is nullable and defaults to null, so any key may be
 * missing.
 */
package kr.zalnobex.me.idus.improvement.api.data.membership

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipLevel(
    @Json(name = "user")
    val user: User? = null,
    @Json(name = "user_grade")
    val userGrade: List<UserGrade>? = null,
    @Json(name = "guide_url")
    val guideUrl: String? = null,
    @Json(name = "guide_label")
    val guideLabel: String? = null,
    @Json(name = "vip_club_banner")
    val vipClubBanner: String? = null
)
