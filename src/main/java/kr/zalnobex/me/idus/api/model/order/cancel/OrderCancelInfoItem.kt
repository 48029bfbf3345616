/*
 * Holds one typed group of order products, with its count as a string, plus refund label strings
 * read from JSON, and derives whether any refund text exists.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCancelInfoItem(
    @Json(name = "type") val type: String?,
    @Json(name = "type_description") val typeDescription: String?,
    @Json(name = "count") val count: String?,
    @Json(name = "order_list") val productList: List<OrderCancelProductItem>?,
    @Json(name = "refund_estimation_label") val refundEstimation: String?,
    @Json(name = "refund_point_label") val refundPoint: String?,
    @Json(name = "refund_gift_card_point_label") val refundDorveZo: String?,
    @Json(name = "refund_payment_label") val refundPayment: String?,
    @Json(name = "refund_description") val refundDescription: String?
) {
    /**
     * True when at least one of the five refund strings is non-null; an empty string still counts.
     * It is computed once at construction.
     */
    val hasRefundInfo = !(refundEstimation == null &&
            refundPoint == null &&
            refundDorveZo == null &&
            refundPayment == null &&
            refundDescription == null)
}
