/*
 * Models the order information payload: user, delivery address, ordered products, payment options,
 * discount and price data, display rows and notices, each mapped from its snake_case JSON key. All
 * nine properties are nullable, so a key that is missing is left null.
 */
package kr.zalnobex.me.idus.api.model.checkout

import kr.zalnobex.me.idus.v2.api.model.checkout.PaymentInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.shipping.ShippingAddress
import kr.zalnobex.me.idus.v2.api.model.checkout.UserInfo

@JsonClass(generateAdapter = true)
data class OrderInfoResponse(
    @Json(name = "user_info") val userInfo: UserInfo?,
    @Json(name = "delivery_address") val shippingAddress: ShippingAddress?,
    @Json(name = "order_product_info") val orderItems: List<ProductInfo>?,
    @Json(name = "payment_info") val payments: List<PaymentInfo>?,
    @Json(name = "idus_info") val discountInfo: DiscountInfo?,
    @Json(name = "price_info") val priceInfo: PriceInfo?,
    @Json(name = "cta_discount_title") val priceDiscountTitle: List<DecoratedString>?,
    @Json(name = "price_info_display") val priceInfoDisplay: List<PriceInfoDisplay>?,
    @Json(name = "notice_info") val noticeInfo: List<NoticeInfo>?
)
