package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Per-artist payment block read from each element of the detail response's "items" array. A key
 * that is absent from the JSON yields null.
 */
@JsonClass(generateAdapter = true)
data class OrderPaymentInfo(
    @Json(name = "artist_uuid") val artistUuid: String?,
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "total_amount") val totalAmount: Long?,
    @Json(name = "shipping") val shipping: Long?,
    @Json(name = "shipping_remote") val shippingRemote: Long?,
    @Json(name = "coupon_product_discount") val couponProductDiscount: Long?,
    @Json(name = "coupon_shipping_discount") val couponShippingDiscount: Long?,
    @Json(name = "delivery_style") val deliveryStyle: Int?,
    @Json(name = "products") val productList: List<OrderPaymentProduct>?,
    @Json(name = "bundle_discount") val bundleDiscount: Long?,
)
