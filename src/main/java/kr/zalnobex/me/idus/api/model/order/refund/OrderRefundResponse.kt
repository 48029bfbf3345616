/*
 * Holds a refund response: order number, bundle info, products, refund causes, an applicability
 * flag with its message, and info strings. Every property is nullable, so absent keys read as
 * null.
 */
package kr.zalnobex.me.idus.api.model.order.refund

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderRefundResponse(
    @Json(name = "order_number") val orderNumber: String?,
    @Json(name = "bundle_info") val bundleInfo: BundleInfoResponse?,
    @Json(name = "order_list") val orderList: List<OrderRefundProduct>?,
    @Json(name = "refund_cause") val refundCause: List<String>?,
    @Json(name = "is_applicable") val isApplicable: Boolean?,
    @Json(name = "applicable_message") val applicableMessage: ApplicableMessage?,
    @Json(name = "refund_info") val refundInfo: List<String>?
)
