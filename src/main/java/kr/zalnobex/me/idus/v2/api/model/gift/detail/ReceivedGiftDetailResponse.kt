/*
 * Holds a gift detail parsed from JSON. It carries order and timestamp strings, the gift count,
 * artist groups, shipping info, notices, the delivery address with its visibility flag, delivery
 * info, the message card, buttons and a tooltip. Every property is nullable, and
 * ReceivedGiftDetailResponseJsonAdapter leaves each absent key as null.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail

import kr.jalveren.iduscommon.v2.api.model.shipping.ShippingAddress
import kr.zalnobex.me.idus.v2.api.model.gift.NoticeInfo
import kr.zalnobex.me.idus.v2.api.model.gift.ShipInfo
import kr.zalnobex.me.idus.v2.api.model.gift.UserDeliveryInfo

import com.squareup.moshi.Json
import json.JsonModel

/**
 * Some names differ from their keys: shippingAddress comes from delivery_address and
 * isShowShippingAddress from is_visible_delivery_info. totalGiftCount is a string, not a number.
 */
@JsonModel(generateAdapter = true)
data class ReceivedGiftDetailResponse(
    @Json(name = "order_number") val orderNumber: String?,
    @Json(name = "created") val created: String?,
    @Json(name = "paid_at") val paidAt: String?,
    @Json(name = "expired_at") val expiredAt: String?,
    @Json(name = "ended_at") val endedAt: String?,
    @Json(name = "total_gift_count") val totalGiftCount: String?,
    @Json(name = "artist_group_list") val artistGroupList: List<ArtistGroup>?,
    @Json(name = "ship") val ship: ShipInfo?,
    @Json(name = "notice_info") val noticeInfo: List<NoticeInfo>?,
    @Json(name = "delivery_address") val shippingAddress: ShippingAddress?,
    @Json(name = "is_visible_delivery_info") val isShowShippingAddress: Boolean?,
    @Json(name = "delivery_info") val deliveryInfo: UserDeliveryInfo?,
    @Json(name = "message_card_info") val messageCardInfo: MessageCardInfo?,
    @Json(name = "buttons") val buttons: GiftDetailButtons?,
    @Json(name = "take_button_tooltip") val takeButtonTooltipText: String?,
)
