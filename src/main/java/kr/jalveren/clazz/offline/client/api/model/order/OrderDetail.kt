/*
 * Groups one order with its optional detail sections, read from a single JSON object keyed as in
 * the @Json annotations.
 */
package kr.jalveren.clazz.offline.client.api.model.order

import json.Json
import json.JsonClass

import kr.jalveren.clazz.offline.client.api.model.TitleAndContents

/**
 * Only orderInfo is required, and noticeInfo is null when notice_info is absent.
 */
@JsonClass(generateAdapter = true)
data class OrderDetail(
    @Json(name = "order_info") val orderInfo: Order,
    @Json(name = "map_info") val mapInfo: MapInfo?,
    @Json(name = "reserve_info") val reserveInfo: ReserveInfo?,
    @Json(name = "payment_info") val paymentInfo: PaymentInfo?,
    @Json(name = "cancel_info") val cancelInfo: TitleAndContents?,
    @Json(name = "refund_info") val refundInfo: RefundInfo?,
    @Json(name = "notice_info") val noticeInfo: List<TitleAndContents>? = null,
)
