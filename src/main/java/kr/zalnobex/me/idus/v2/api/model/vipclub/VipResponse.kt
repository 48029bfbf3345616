/*
 * The top-level VIP club response, where every JSON field may be absent. It also carries one
 * observable value seeded from the remaining-promotion text.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipResponse(
    @Json(name = "guide_label") val guideLabel: String?,
    @Json(name = "messages") val messages: Messages?,
    @Json(name = "vip_month") val vipMonth: Policy?,
    @Json(name = "vip_year") val vipYear: Policy?,
    @Json(name = "settings") val settings: Settings?,
    @Json(name = "remain_promotion") val remain_promotion: String?,
    @Json(name = "remain_promotion_message") val remainPromotionMessage: String?,
    @Json(name = "remain_promotion_message2") val remainPromotionMessage2: String?,
    @Json(name = "is_team_vip_member") val isTeamVipMember: Boolean?
) {
    /**
     * Seeded once, when the object is built, from remain_promotion. Because it is declared in the
     * body, equals, hashCode and copy ignore it, and the JSON adapter never reads or writes it. A
     * copy gets a fresh LiveData built from the copied remain_promotion.
     */
    val remainPromotionLiveData = MutableLiveData(remain_promotion)
}
