package kr.jalveren.clazz.online.client.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.clazz.online.client.api.enums.OrderItemStatus
import kr.jalveren.clazz.offline.client.api.enums.OrderStatus
import kr.jalveren.clazz.online.client.api.enums.PurchaseOption

/**
 * 주문 상세 정보 - 주문 상품
 * @property id 주문 상품 식별자
 * @property artistName 주문한 작가 이름
 * @property artistUuid 주문한 작가 UUID
 * @property imageUrl 대표 이미지 URL
 * @property cancelRequestTitle 청약철회 신청 안내 제목
 * @property cancelRequestMessage 청약철회 신청 안내 메시지
 * @property title 주문 상품 제목
 * @property description 상품 부가 설명
 * @property status 주문 상품 상태
 * @property statusLabel 주문 상품 상태 라벨
 * @property cancel 주문 상품 취소 버튼
 * @property exchange 주문 상품 교환 버튼
 * @property refund 주문 상품 환불 버튼
 * @property review 주문 상품 리뷰 버튼
 * @property reviewId 리뷰 식별자
 * @property invoiceCode 송장번호
 * @property invoiceCompany 운송사 이름
 * @property statusCancel 청약철회 상태
 * @property type 주문 상품 타입
 */
@JsonClass(generateAdapter = true)
data class OrderItem(
    @Json(name = "id") val id: Int,
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "artist_uuid") val artistUuid: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "cancel_request_title") val cancelRequestTitle: String?,
    @Json(name = "cancel_request_message") val cancelRequestMessage: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "status") val status: OrderStatus?,
    @Json(name = "status_label") val statusLabel: String?,
    @Json(name = "cancel") val cancel: OrderItemButton?,
    @Json(name = "exchange") val exchange: OrderItemButton?,
    @Json(name = "refund") val refund: OrderItemButton?,
    @Json(name = "review") val review: OrderItemButton?,
    @Json(name = "review_id") val reviewId: Int?,
    @Json(name = "invoice_code") val invoiceCode: String?,
    @Json(name = "invoice_company") val invoiceCompany: String?,
    @Json(name = "status_cancel") val statusCancel: OrderItemStatus?,
    @Json(name = "type") val type: PurchaseOption?,
)
