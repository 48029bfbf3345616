/*
 * Holds one writable review entry as thirteen nullable values, each tagged with the key string
 * that WritableReviewItemJsonAdapter reads and writes for it.
 */
package kr.zalnobex.me.idus.api.model.review.my

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.f_2
import un.h_2

/**
 * Every property is nullable and has no default, so the adapter passes null for each key missing
 * from the JSON.
 */
@h_2(generateAdapter = true)
data class WritableReviewItem(
    @f_2(name = "order_id") val orderId: Long?,
    @f_2(name = "order_uuid") val orderUuid: String?,
    @f_2(name = "product_uuid") val productUuid: String?,
    @f_2(name = "product_name") val productName: String?,
    @f_2(name = "product_image_url") val productImageUrl: String?,
    @f_2(name = "artist_name") val artistName: String?,
    @f_2(name = "option") val option: String?,
    @f_2(name = "due_date_label") val dueDateLabel: List<DecoratedString>?,
    @f_2(name = "date_label") val endDateLabel: String?,
    @f_2(name = "reward_label") val rewardLabel: String?,
    @f_2(name = "tooltip_label") val tooltipLabel: String?,
    @f_2(name = "estimated_point") val estimatedPoint: Int?,
    @f_2(name = "trial_campaign_id") val lanteVikId: Long?
)
