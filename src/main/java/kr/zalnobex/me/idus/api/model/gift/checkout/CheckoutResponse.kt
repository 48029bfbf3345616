/*
 * Holds the gift checkout payload: user info, ordered products, payment options, prices, notices
 * and message cards. All ten properties are nullable, so any missing key simply becomes null. Some
 * Kotlin names differ from their JSON keys: payment_info becomes paymentMethods,
 * cta_discount_title becomes priceDiscountTitle, and gift_message_card_info becomes briviBexList.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.checkout.PaymentMethod
import kr.zalnobex.me.idus.api.model.checkout.PriceInfoDisplay
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.MessageCard
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.Notice
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.Price
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.UserInfo

@JsonClass(generateAdapter = true)
data class CheckoutResponse(
    @Json(name = "user_info") val userInfo: UserInfo?,
    @Json(name = "order_product_info") val orderProductInfo: List<OrderInformation>?,
    @Json(name = "idus_info") val idusInfo: IdusInfo?,
    @Json(name = "payment_info") val paymentMethods: List<PaymentMethod>?,
    @Json(name = "price_info") val priceInfo: Price?,
    @Json(name = "price_info_display") val priceInfoDisplay: List<PriceInfoDisplay>?,
    @Json(name = "cta_discount_title") val priceDiscountTitle: List<DecoratedString>?,
    @Json(name = "notice_info") val noticeInfo: List<Notice>?,
    @Json(name = "notice_gift") val noticeGift: Notice?,
    @Json(name = "gift_message_card_info") val briviBexList: List<MessageCard>?
)
