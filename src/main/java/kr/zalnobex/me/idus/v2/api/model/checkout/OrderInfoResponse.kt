/*
 * Describes the checkout order-info payload: user info, delivery address, ordered products,
 * payment options, discount and price details, and notices. Each is mapped from a snake_case JSON
 * key and is nullable, so a missing section reads as null.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.v2.api.model.shipping.ShippingAddress

@JsonClass(generateAdapter = true)
data class OrderInfoResponse(
    @Json(name = "user_info") val userInfo: UserInfo?,
    @Json(name = "delivery_address") val shippingAddress: ShippingAddress?,
    @Json(name = "order_product_info") val orderItems: List<ProductInfo>?,
    @Json(name = "payment_info") val payments: List<PaymentInfo>?,
    @Json(name = "idus_info") val discountInfo: DiscountInfo?,
    @Json(name = "price_info") val priceInfo: PriceInfo?,
    @Json(name = "notice_info") val noticeInfo: List<NoticeInfo>?,
)
