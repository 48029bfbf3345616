/*
 * Holds the order detail JSON payload, which Moshi decodes into typed constructor fields keyed by
 * the server's snake_case names. Body properties then compute display values from the raw fields
 * once, when an instance is constructed. Two fields arrive untyped and are rebuilt here into
 * ShipmentInformation and SupportInfo only when they hold a JSON object. An order message of
 * "none" is treated as absent.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.account.api.model.Address
import kr.zalnobex.me.idus.api.model.order.OrderButton
import kr.zalnobex.me.idus.v2.api.model.order.OrderRefundAccountInfo
import kr.zalnobex.me.idus.api.model.order.ReceiptInfo
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.v2.api.model.order.detail.OrderDetailOption
import kr.zalnobex.me.idus.v2.api.model.order.detail.SupportInfo

/**
 * With generateAdapter, Moshi codegen builds the adapter, so JSON without "uuid" (the only
 * non-null field) fails to decode, while every other missing key simply becomes null.
 */
@JsonClass(generateAdapter = true)
data class OrderDetailResponse(
    @Json(name = "uuid")
    val uuid: String,
    @Json(name = "created")
    val crated: String?,
    @Json(name = "modified")
    val modified: String?,
    @Json(name = "o_artistuuid")
    val artistUuid: String?,
    @Json(name = "artist_name")
    val artistName: String?,
    @Json(name = "o_deliveryfee")
    val deliveryFee: String?,
    @Json(name = "o_deliveryremote")
    val deliveryRemote: String?,
    @Json(name = "o_orderhowtopay")
    val paymentMethod: String?,
    @Json(name = "o_ordermessage")
    val _orderMessage: String?,
    @Json(name = "o_ordernumber")
    val orderNumber: String?,
    @Json(name = "o_orderoptionlist")
    val orderOptionList: List<OrderDetailOption>?,
    @Json(name = "o_productinfo")
    val productInfo: OrderDetailProductResponse?,
    @Json(name = "o_sellerdeliveryinfo")
    val _shipmentInfo: Any?,
    @Json(name = "o_supportinfo")
    val _supportInfo: Any?,
    @Json(name = "o_userdeliveryinfo")
    val userDeliveryInfo: Address?,
    @Json(name = "pay_productprice")
    val orderTotalPrice: String?,
    @Json(name = "payment_label")
    val paymentLabel: String?,
    @Json(name = "idus_coupon_discount")
    val idusCouponDiscount: Int?,
    @Json(name = "artist_coupon_discount_product")
    val artistCouponProduct: Int?,
    @Json(name = "artist_coupon_discount_shipping")
    val artistCouponShipping: Int?,
    @Json(name = "is_writable_review")
    val isWritableReview: Boolean?,
    @Json(name = "idus_membership")
    val idusMembership: Int?,
    @Json(name = "o_lastest_history_state")
    val orderStateNumber: String?,
    @Json(name = "order_prepare_status")
    val prepareStatus: String?,
    @Json(name = "is_private_payment")
    val isPrivatePayment: Boolean?,
    @Json(name = "is_cancellable")
    val isCancellable: Boolean?,
    @Json(name = "is_cash_refundable")
    val isCashRefundable: Boolean?,
    @Json(name = "refund_account_info")
    val refundAccount: OrderRefundAccountInfo?,
    @Json(name = "history")
    val orderHistory: List<OrderHistory>?,
    @Json(name = "issale")
    val _isSale: String?,
    @Json(name = "delivery_style")
    val deliveryStyle: Int?,
    @Json(name = "server_time")
    val serverTime: Long?,
    @Json(name = "dplus_membership_discount")
    val dplusMembershipDiscount: Long?,
    @Json(name = "bundle_discount")
    val bundleDiscount: Long?,
    @Json(name = "desired_ship_date_label")
    val desiredShipDateLabel: String?,
    @Json(name = "status_label")
    val statusLabel: String?,
    @Json(name = "status_date_label")
    val deliveryCompletedLabel: String?,
    @Json(name = "tracking_scheme")
    val trackingScheme: String?,
    @Json(name = "receipt")
    val receiptInfo: ReceiptInfo?,
    @Json(name = "buttons")
    val buttons: List<List<OrderButton>>?
) {

    // The literal "none" is the server's marker for no message; a null _orderMessage also ends as
    // null, so callers test only for null. For example, "none" gives null and "Leave at door"
    // passes through unchanged.
    val visibleOrderMessage =
        if ("none" == _orderMessage)
            null
        else
            _orderMessage

    // The raw value is either a plain string or a JSON object; only the object form is parsed.
    val parsedShipmentInfo: ShipmentInformation? =
        (_shipmentInfo as? Map<*, *>)?.let {
            // Moshi decodes the untyped shipment_date as Double, and toLong truncates it, so 12.9
            // becomes 12; a missing key or a string date gives 0L. Missing or non-string number
            // and company values become "".
            ShipmentInformation(
                shipmentNumber = (it["shipment_number"] as? String).orEmpty(),
                shipmentData = (it["shipment_date"] as? Double)?.toLong() ?: 0L,
                isDirect = (it["is_direct"] as? Number)?.toInt() ?: 0,
                shipmentCompany = (it["shipment_company"] as? String).orEmpty()
            )
        }

    // Any value other than a JSON object, such as a string or null, leaves this property null.
    // Note the lowercase key "howtosupport" beside the camelCase keys. A supportTotalAmount of
    // 1500.0 becomes 1500f.
    val parsedSupportInfo: SupportInfo? =
        (_supportInfo as? Map<*, *>)?.let {
            // Moshi's untyped numbers arrive as Double, so these values are read as any Number and
            // converted; when a value is missing or not numeric, the default 0f or 0 is used instead.
            SupportInfo(
                supportTotalAmount = (it["supportTotalAmount"] as? Number)?.toFloat() ?: 0f,
                supportOrderNumber = (it["supportOrderNumber"] as? String).orEmpty(),
                howToSupport = (it["howtosupport"] as? Number)?.toInt() ?: 0
            )
        }

    // When refundAccount is null, the safe call passes null to toBooleanOrFalse. Like the other
    // body properties, this value is fixed at construction, and copy() recomputes it from the
    // copied fields.
    val isRefundAccountComplete =
        refundAccount?.isComplete.toBooleanOrFalse()
}
