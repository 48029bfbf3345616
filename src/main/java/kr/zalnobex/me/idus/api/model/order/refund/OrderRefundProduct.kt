package kr.zalnobex.me.idus.api.model.order.refund

import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelBadge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a partial object still parses. Price is a Double and count is an
 * Int.
 */
@JsonClass(generateAdapter = true)
data class OrderRefundProduct(
    @Json(name = "order_item_uuid")
    val orderItemUuid: String?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "order_prepare_status")
    val orderPrepareStatus: String?,
    @Json(name = "badge")
    val badge: OrderCancelBadge?,
    @Json(name = "product_uuid")
    val productUuid: String?,
    @Json(name = "product_name")
    val productName: String?,
    @Json(name = "product_image_url")
    val productImageUrl: String?,
    @Json(name = "artist_name")
    val artistName: String?,
    @Json(name = "product_price")
    val productPrice: Double?,
    @Json(name = "product_count")
    val productCount: Int?
)
