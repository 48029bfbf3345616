/*
 * Carries an order's payment summary: a label, several Long amounts, lists of payment, refund and
 * added-point entries, and receipt data. Every property is nullable, so absent keys yield null.
 */
package kr.zalnobex.me.idus.api.model.order

import json.Json
import json.JsonClass

/**
 * Amounts are Long rather than Int, so values beyond Int's limit of about 2.1 billion still fit.
 * Most JSON names differ from their property names; for example, items maps to paymentList.
 */
@JsonClass(generateAdapter = true)
data class OrderPaymentDetailResponse(

    @Json(name = "payment_label") val paymentLabel: String?,

    @Json(name = "total_amount") val totalAmount: Long?,

    @Json(name = "coupon_idus_discount") val couponDiscount: Long?,

    @Json(name = "idus_membership_discount") val membershipDiscount: Long?,

    @Json(name = "dplus_membership_discount") val dplusMembershipDiscount: Long?,

    @Json(name = "support_amount") val supportAmount: Long?,

    @Json(name = "idus_point") val point: Long?,

    @Json(name = "idus_added_point") val addedPoint: Long?,

    @Json(name = "idus_used_point") val usedPoint: Long?,

    @Json(name = "idus_used_gift_card_point") val usedDorveZo: Long?,

    @Json(name = "items") val paymentList: List<OrderPaymentInfo>?,

    @Json(name = "refund_list") val refundList: List<OrderRefundInfo>?,

    @Json(name = "idus_added_point_info") val addedPointInfoList: List<OrderPaymentAddedPointInfo>?,

    @Json(name = "receipt_tid") val receiptTid: String?,

    @Json(name = "receipt") val receiptInfo: ReceiptInfo?
)
