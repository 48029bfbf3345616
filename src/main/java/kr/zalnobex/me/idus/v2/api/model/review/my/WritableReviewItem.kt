/*
 * Models one entry of the writable-review list, carrying order and product identifiers, display
 * labels and an estimated point value.
 */
package kr.zalnobex.me.idus.v2.api.model.review.my

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

/**
 * Every property is nullable, so an absent key becomes null rather than causing a failure. The
 * JSON key date_label is stored in endDateLabel.
 */
@JsonClass(generateAdapter = true)
data class WritableReviewItem(
    @Json(name = "order_id")
    val orderId: Long?,
    @Json(name = "order_uuid")
    val orderUuid: String?,
    @Json(name = "product_uuid")
    val productUuid: String?,
    @Json(name = "product_name")
    val productName: String?,
    @Json(name = "product_image_url")
    val productImageUrl: String?,
    @Json(name = "artist_name")
    val artistName: String?,
    @Json(name = "option")
    val option: String?,
    @Json(name = "due_date_label")
    val dueDateLabel: List<DecoratedString>?,
    @Json(name = "date_label")
    val endDateLabel: String?,
    @Json(name = "reward_label")
    val rewardLabel: String?,
    @Json(name = "tooltip_label")
    val tooltipLabel: String?,
    @Json(name = "estimated_point")
    val estimatedPoint: Int?
)
