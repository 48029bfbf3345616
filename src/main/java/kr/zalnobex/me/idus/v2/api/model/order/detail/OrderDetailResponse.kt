/*
 * Holds one order's detail as parsed from JSON. The raw server fields are kept as constructor
 * properties, and display-ready values are derived from them in the class body when an instance is
 * built. Shipment and support data arrive untyped and are read as maps, with defaults for missing
 * keys. A state code that fails to parse is logged and replaced by NONE instead of being thrown,
 * so that field never stops construction.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kr.jalveren.account.api.model.Address
import kr.zalnobex.me.idus.v2.api.model.enums.OrderStateType
import kr.zalnobex.me.idus.v2.api.model.order.OrderRefundAccountInfo

import app.logging2.AppLog as ErrorLogger

import ui.NumberParser

import y8.orFalse

/**
 * Only constructor properties take part in this data class's equals, hashCode, toString and copy.
 * The body properties below are left out, though copy recomputes them from the copied fields.
 */
@JsonClass(generateAdapter = true)
data class OrderDetailResponse(
    @field:Json(name = "uuid") val uuid: String,
    @field:Json(name = "created") val crated: String?,//주문시간
    @field:Json(name = "modified") val modified: String?,//수정시간
    @field:Json(name = "o_artistuuid") val artistUuid: String?,//주문작가 uuid
    @field:Json(name = "artist_name") val artistName: String?,//작가명
    @field:Json(name = "o_deliveryfee") val deliveryFee: String?,//배송비
    @field:Json(name = "o_deliveryremote") val deliveryRemote: String?,//도서산간배송 추가 금액
    @field:Json(name = "o_orderhowtopay") val paymentMethod: String?,//결제 방법
    @field:Json(name = "o_ordermessage") val _orderMessage: String?,//주문메세지
    @field:Json(name = "o_ordernumber") val orderNumber: String?,//주문 번호
    @field:Json(name = "o_orderoptionlist") val orderOptionList: List<OrderDetailOption>?,//구매한 상품 옵션
    @field:Json(name = "o_productinfo") val productInfo: OrderDetailProductResponse?,
    @field:Json(name = "o_sellerdeliveryinfo") val _shipmentInfo: Any?,//배송회사&배송번호
    @field:Json(name = "o_supportinfo") val _supportInfo: Any?,
    @field:Json(name = "o_userdeliveryinfo") val userDeliveryInfo: Address?,//유저 주소
    @field:Json(name = "pay_productprice") val orderTotalPrice: String?,//상품 최종 가격
    @field:Json(name = "payment_label") val paymentLabel: String?,
    @field:Json(name = "idus_coupon_discount") val idusCouponDiscount: Int?,//아이디어스 할인
    @field:Json(name = "artist_coupon_discount_product") val artistCouponProduct: Int?,//작가 할인
    @field:Json(name = "artist_coupon_discount_shipping") val artistCouponShipping: Int?,//작가 할인
    @field:Json(name = "is_writable_review") val isWritableReview: Boolean?,//후기작성 가능 여부
    @field:Json(name = "idus_membership") val idusMembership: Int?,//멤버쉽결제 금약
    @field:Json(name = "o_lastest_history_state") val orderStateNumber: String?,
    @field:Json(name = "order_prepare_status") val prepareStatus: String?,
    @field:Json(name = "is_private_payment") val isPrivatePayment: Boolean?,
    @field:Json(name = "is_cancellable") val isCancellable: Boolean?,//취소 가능
    @field:Json(name = "is_cash_refundable") val isCashRefundable: Boolean?,//가상계좌 환불 가능
    @field:Json(name = "refund_account_info") val refundAccount: OrderRefundAccountInfo?,//가상계좌일때 고객환불계좌
    @field:Json(name = "history") val orderHistory: List<OrderHistory>?,//주문 이력
    @field:Json(name = "issale") val _isSale: String?,
    @field:Json(name = "delivery_style") val deliveryStyle: Int?,//배송수단
    @field:Json(name = "server_time") val serverTime: Long?
) {
    // A non-numeric code such as "A1" makes toInt throw NumberFormatException. That exception, and
    // anything fromCode throws, is caught here and the value becomes NONE. A null code skips toInt
    // and passes null to fromCode.
    val orderStateType = try {
        OrderStateType.fromCode(orderStateNumber?.toInt())
    } catch (e: Exception) {
        ErrorLogger.log(e)
        OrderStateType.NONE
    }

    // The literal "none" stands for no message, so it becomes null, while any other text is kept
    // as is.
    val shipmentNote = if ("none" == _orderMessage) null else _orderMessage

    val isSale = _isSale?.let { NumberParser.parse(it) }

    // JSON objects reach _shipmentInfo as a Map whose numbers are Doubles, so shipment_date is
    // cast to Double and truncated to Long, e.g. 1.5E3 becomes 1500. A missing or mistyped key
    // falls back to "" or 0, and a non-object value leaves this null.
    val shipmentInformation = (_shipmentInfo as? Map<*, *>)?.let {
        ShipmentInformation(
            (it["shipment_number"] as? String) ?: "",
            (it["shipment_company"] as? String) ?: "",
            (it["shipment_date"] as? Double)?.toLong() ?: 0,
            (it["is_direct"] as? Number)?.toInt() ?: 0
        )
    }

    // 작가 서포트 정보
    val supportInformation = (_supportInfo as? Map<*, *>)?.let {
        // This reads the map the same way as shipment info. supportTotalAmount goes through Number
        // to Float, absent keys default to 0 or "", and a non-object value gives null.
        SupportInfo(
            (it["supportTotalAmount"] as? Number)?.toFloat() ?: 0f,
            (it["supportOrderNumber"] as? String) ?: "",
            (it["howtosupport"] as? Number)?.toInt() ?: 0
        )
    }

    val isPendingOrder = "PENDING" != prepareStatus

    val isRefundAvailable = refundAccount?.isComplate.orFalse()
}
