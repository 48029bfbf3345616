/*
 * Describes one group of cancelled items with its type, label, count and products, plus optional
 * refund labels, and derives from those labels whether any refund information is present.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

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
     * Computed once at construction from the five refund labels; for example, only
     * refundDescription set gives true, and all five null gives false. An empty string still
     * counts as present. Because it is declared in the body, data-class equals, copy and the JSON
     * adapter ignore it.
     */
    val hasRefundInfo = refundEstimation != null ||
            refundPoint != null ||
            refundDorveZo != null ||
            refundPayment != null ||
            refundDescription != null
}
