package kr.zalnobex.me.idus.v2.api.model.gift.detail

import kr.jalveren.iduscommon.v2.api.model.shipping.ShippingAddress
import kr.zalnobex.me.idus.v2.api.model.gift.NoticeInfo
import kr.zalnobex.me.idus.v2.api.model.gift.ShipInfo
import kr.zalnobex.me.idus.v2.api.model.gift.UserDeliveryInfo

import json.FieldName
import json.JsonModel

/**
 * Every field is nullable, so the generated adapter accepts partial objects and leaves absent keys
 * as null. total_gift_count is a string, not a number, so callers must parse it themselves.
 */
@JsonModel(generateAdapter = true)
data class ReceivedGiftDetailResponse(
    @FieldName(name = "order_number") val orderNumber: String?,
    @FieldName(name = "created") val created: String?,
    @FieldName(name = "paid_at") val paidAt: String?,
    @FieldName(name = "expired_at") val expiredAt: String?,
    @FieldName(name = "ended_at") val endedAt: String?,
    @FieldName(name = "total_gift_count") val totalGiftCount: String?,
    @FieldName(name = "artist_group_list") val artistGroupList: List<ArtistGroup>?,
    @FieldName(name = "ship") val ship: ShipInfo?,
    @FieldName(name = "notice_info") val noticeInfo: List<NoticeInfo>?,
    @FieldName(name = "delivery_address") val shippingAddress: ShippingAddress?,
    @FieldName(name = "is_visible_delivery_info") val isShowShippingAddress: Boolean?,
    @FieldName(name = "delivery_info") val deliveryInfo: UserDeliveryInfo?,
    @FieldName(name = "message_card_info") val messageCardInfo: MessageCardInfo?,
    @FieldName(name = "buttons") val buttons: GiftDetailButtons?,
    @FieldName(name = "take_button_tooltip") val takeButtonTooltipText: String?,
)
