/*
 * Ten nullable fields for one ordered item and its product, each mapped from a snake_case JSON
 * key. The price is a Double, the count an Int and the badge an OrderCancelBadge.
 */
package kr.zalnobex.me.idus.api.model.order.refund

import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelBadge

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class OrderRefundProduct(
    @f_2(name = "order_item_uuid")
    val orderItemUuid: String?,
    @f_2(name = "status")
    val status: String?,
    @f_2(name = "order_prepare_status")
    val orderPrepareStatus: String?,
    @f_2(name = "badge")
    val badge: OrderCancelBadge?,
    @f_2(name = "product_uuid")
    val productUuid: String?,
    @f_2(name = "product_name")
    val productName: String?,
    @f_2(name = "product_image_url")
    val productImageUrl: String?,
    @f_2(name = "artist_name")
    val artistName: String?,
    @f_2(name = "product_price")
    val productPrice: Double?,
    @f_2(name = "product_count")
    val productCount: Int?
)
