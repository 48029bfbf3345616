/*
 * Holds one element of the items list, which OrderPaymentDetailResponseJsonAdapter decodes into
 * paymentList, with every field nullable so that absent keys read as null.
 */
package kr.zalnobex.me.idus.api.model.order

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class OrderPaymentInfo(
    @f_2(name = "artist_uuid") val artistUuid: String?,
    @f_2(name = "artist_name") val artistName: String?,
    @f_2(name = "total_amount") val totalAmount: Long?,
    @f_2(name = "shipping") val shipping: Long?,
    @f_2(name = "shipping_remote") val shippingRemote: Long?,
    @f_2(name = "coupon_product_discount") val couponProductDiscount: Long?,
    @f_2(name = "coupon_shipping_discount") val couponShippingDiscount: Long?,
    @f_2(name = "delivery_style") val deliveryStyle: Int?,
    @f_2(name = "products") val productList: List<OrderPaymentProduct>?,
    @f_2(name = "bundle_discount") val bundleDiscount: Long?,
)
