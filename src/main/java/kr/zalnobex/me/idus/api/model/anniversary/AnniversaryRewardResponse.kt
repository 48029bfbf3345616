/*
 * Holds the anniversary reward response: banners, the total received reward point, two button
 * labels and two AnniversaryRewardLabel blocks, all nullable so missing keys become null.
 * Extending AbstractError adds the status, type, message and code properties that its adapter
 * fills separately.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class AnniversaryRewardResponse(

    @Json(name = "banners")
    val banners: List<AnniversaryRewardBanner>?,

    @Json(name = "total_receive_reward_amount")
    val totalReceivedRewardPoint: Long?,

    /**
     * 버튼 라벨
     */
    @Json(name = "anniversary_button_label")
    val anniversaryButtonLabel: String?,

    /**
     * 버튼 라벨
     */
    @Json(name = "follower_button_label")
    val followButtonLabel: String?,

    // 기념일 리워드 정보
    @Json(name = "anniversary_reward_info")
    val anniversaryReward: AnniversaryRewardLabel?,

    // 팔로워 리워드 정보
    @Json(name = "follower_reward_info")
    val followerReward: AnniversaryRewardLabel?

) : AbstractError()
