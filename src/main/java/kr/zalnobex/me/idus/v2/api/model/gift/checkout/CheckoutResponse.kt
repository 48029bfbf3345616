/*
 * Top-level checkout payload; every property is nullable, so any section may be missing. The JSON
 * keys "payment_info" and "gift_message_card_info" fill paymentMethods and briviBexList, and
 * PaymentMethod comes from another package.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutResponse(
    @Json(name = "user_info")
    val userInfo: UserInfo?,
    @Json(name = "order_product_info")
    val orderProductInfo: List<OrderInformation>?,
    @Json(name = "idus_info")
    val idusInfo: IdusInfo?,
    @Json(name = "payment_info")
    val paymentMethods: List<kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod>?,
    @Json(name = "price_info")
    val priceInfo: Price?,
    @Json(name = "notice_info")
    val noticeInfo: List<Notice>?,
    @Json(name = "notice_gift")
    val noticeGift: Notice?,
    @Json(name = "gift_message_card_info")
    val briviBexList: List<MessageCard>?
)
