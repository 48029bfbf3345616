package kr.zalnobex.me.idus.api.model.review.my

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a missing or null key never fails parsing and yields null.
 */
@JsonClass(generateAdapter = true)
data class WritableReviewItem(
    @Json(name = "order_id") val orderId: Long?,
    @Json(name = "order_uuid") val orderUuid: String?,
    @Json(name = "product_uuid") val productUuid: String?,
    @Json(name = "product_name") val productName: String?,
    @Json(name = "product_image_url") val productImageUrl: String?,
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "option") val option: String?,
    @Json(name = "due_date_label") val dueDateLabel: List<DecoratedString>?,
    @Json(name = "date_label") val endDateLabel: String?,
    @Json(name = "reward_label") val rewardLabel: String?,
    @Json(name = "tooltip_label") val tooltipLabel: String?,
    @Json(name = "estimated_point") val estimatedPoint: Int?,
    @Json(name = "trial_campaign_id") val lanteVikId: Long?
)
