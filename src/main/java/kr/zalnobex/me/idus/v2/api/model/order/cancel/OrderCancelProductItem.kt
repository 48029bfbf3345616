package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelBadge

/**
 * Each field is nullable, so missing keys in the response decode to null. artist_name is the only
 * field this type has beyond OrderCancelOrderItem.
 */
@JsonClass(generateAdapter = true)
data class OrderCancelProductItem(
    /** 상품 주문 UUID */
    @Json(name = "order_item_uuid")
    val orderItemUuid: String?,
    /** 주문 취소 상품 상태 코드 */
    @Json(name = "status")
    val status: String?,
    /** 상품 제작 준비 상태 코드 */
    @Json(name = "order_prepare_status")
    val orderPrepareStatus: String?,
    /** 개별 주문 상품 상태 뱃지 */
    @Json(name = "badge")
    val badge: OrderCancelBadge?,
    /** 상품 UUID */
    @Json(name = "product_uuid")
    val productUuid: String?,
    /** 상품명 */
    @Json(name = "product_name")
    val productName: String?,
    /** 상품 이미지 */
    @Json(name = "product_image_url")
    val productImageUrl: String?,
    /** 스토어명 */
    @Json(name = "artist_name")
    val artistName: String?,
)
