/*
 * Describes a received gift's detail. It carries order and state fields, date-time fields as
 * strings, a remaining-time number, the artist groups, the giver, shipping, notices, delivery
 * address and info, the message card, buttons, a tooltip text and a banner. Every property is
 * nullable, so any absent key can be left null. The MessageCardInfo type here is the explicitly
 * imported v2 class; in Kotlin an explicit import takes precedence over a same-package class with
 * the same name.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import kr.zalnobex.me.idus.api.model.gift.NoticeInfo
import kr.zalnobex.me.idus.v2.api.model.gift.ShipInfo
import kr.zalnobex.me.idus.v2.api.model.gift.UserDeliveryInfo
import kr.zalnobex.me.idus.api.model.shipping.ShippingAddress

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.v2.api.model.gift.detail.MessageCardInfo

@JsonClass(generateAdapter = true)
data class ReceivedGiftDetailResponse constructor(
        /** 주문 번호 */
        @Json(name = "order_number") val orderNumber: String?,
        @Json(name = "owner_state") val ownerState: String?,
        @Json(name = "gift_take_state") val giftTakeState: String?,
        /** 주문 일시 */
        @Json(name = "created") val created: String?,
        @Json(name = "paid_at") val paidAt: String?,
        @Json(name = "expired_at") val expiredAt: String?,
        /** 종료 일시 */
        @Json(name = "ended_at") val endedAt: String?,
        @Json(name = "expired_remain_time") val expiredRemainTime: Long?,
        @Json(name = "total_gift_count") val totalGiftCount: String?,
        @Json(name = "artist_group_list") val artistGroupList: List<ArtistGroup>?,
        @Json(name = "giver") val giver: User?,
        @Json(name = "ship") val ship: ShipInfo?,
        @Json(name = "notice_info") val noticeInfo: List<NoticeInfo>?,
        @Json(name = "delivery_address") val deliveryAddress: ShippingAddress?,
        @Json(name = "is_visible_delivery_info") val isVisibleDeliveryInfo: Boolean?,
        @Json(name = "delivery_info") val deliveryInfo: UserDeliveryInfo?,
        @Json(name = "message_card_info") val messageCardInfo: MessageCardInfo?,
        @Json(name = "buttons") val buttons: GiftDetailButtons?,
        @Json(name = "take_button_tooltip") val takeButtonTooltip: String?,
        @Json(name = "banner") val banner: IdusBanner?
) {
    /**
     * This toString is written by hand instead of using the data class default, and several labels
     * differ from the property names. ownerState prints as ownerStatus, giftTakeState as
     * giftReceiveStatus, deliveryAddress as shippingAddress and isVisibleDeliveryInfo as
     * isShowShippingAddress, so log text shows these labels rather than the property names.
     */
    override fun toString(): String = StringBuilder().apply {
        append("ReceivedGiftDetailResponse(orderNumber=")
        append(orderNumber).append(", ownerStatus=").append(ownerState).append(", giftReceiveStatus=")
        append(giftTakeState).append(", created=").append(created).append(", paidAt=")
        append(paidAt).append(", expiredAt=").append(expiredAt).append(", endedAt=")
        append(endedAt).append(", expiredRemainTime=").append(expiredRemainTime)
        append(", totalGiftCount=").append(totalGiftCount).append(", artistGroupList=")
        append(artistGroupList).append(", giver=").append(giver).append(", ship=")
        append(ship).append(", noticeInfo=").append(noticeInfo).append(", shippingAddress=")
        append(deliveryAddress).append(", isShowShippingAddress=").append(isVisibleDeliveryInfo)
        append(", deliveryInfo=").append(deliveryInfo).append(", messageCardInfo=").append(messageCardInfo)
        append(", buttons=").append(buttons).append(", takeButtonTooltipText=").append(takeButtonTooltip)
        // StringBuilder appends a null property as the text null, and the closing parenthesis ends
        // the output.
        append(", idusBanner=").append(banner).append(')')
    }.toString()
}
