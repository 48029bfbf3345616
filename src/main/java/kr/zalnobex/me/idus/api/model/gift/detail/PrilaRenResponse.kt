/*
 * Models the detail of a sent gift decoded from JSON, with each snake_case key mapped to a
 * nullable property. It also turns the raw gift_take_state string into a typed GiftReceiveStatus
 * when the object is built. The adapter in this package fills the constructor and writes back only
 * the raw string, so the derived status exists only in the class body.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import un.Json
import un.JsonClass

import kr.zalnobex.me.idus.api.model.gift.Taker
import kr.zalnobex.me.idus.v2.api.model.gift.UserDeliveryInfo
import kr.zalnobex.me.idus.api.model.order.ReceiptInfo
import kr.zalnobex.me.idus.v2.api.model.gift.detail.CancelGift
import kr.zalnobex.me.idus.v2.api.model.gift.detail.KakaoShareTemplate
import kr.zalnobex.me.idus.v2.api.model.gift.detail.MessageCardInfo
import kr.zalnobex.me.idus.v2.api.model.gift.detail.Payment

/**
 * 보낸 선물 상세 응답
 */
@JsonClass(generateAdapter = true)
data class PrilaRenResponse(
    @Json(name = "order_number") val orderNumber: String?,
    @Json(name = "taker") val taker: Taker?,
    @Json(name = "gift_take_state") val strGiftReceiveStatus: String?,
    @Json(name = "created") val created: String?,
    @Json(name = "paid_at") val paidAt: String?,
    @Json(name = "expired_at") val expiredAt: String?,
    @Json(name = "ended_at") val endedAt: String?,
    @Json(name = "artist_group_list") val artistGroupList: List<ArtistGroup>?,
    @Json(name = "kakao_share_template") val kakaoShareTemplate: KakaoShareTemplate?,
    @Json(name = "is_kakao_sharable") val isSharable: Boolean?,
    @Json(name = "buttons") val buttons: GiftDetailButtons?,
    @Json(name = "message_card_info") val messageCardInfo: MessageCardInfo?,
    @Json(name = "payment") val payment: Payment?,
    @Json(name = "cancel_gift_list") val cancelGiftList: List<CancelGift>?,
    @Json(name = "cancel_policy_text_list") val cancelPolicyTextList: List<String>?,
    @Json(name = "take_button_tooltip") val takeButtonTooltipText: String?,
    @Json(name = "delivery_info") val deliveryInfo: UserDeliveryInfo?,
    @Json(name = "receipt") val receiptInfo: ReceiptInfo?,
    /** The order's title, shown as the order-list row's title in the sent gift detail. */
    @Json(name = "title") val title: String? = null
) {

  /**
   * It is declared in the body, not the constructor, so the data-class equals, hashCode, toString
   * and copy parameters leave it out, and copy recomputes it from strGiftReceiveStatus.
   */
  val giftReceiveStatus: GiftReceiveStatus = try {
    // The string must match a constant name exactly, case included, and a null string skips
    // valueOf and gives null.
    strGiftReceiveStatus?.let { GiftReceiveStatus.valueOf(it) }
  } catch (e: Exception) {
    // Any failure from valueOf becomes null, which the elvis then turns into UNKNOWN. For example
    // "foo" and a missing key both end as GiftReceiveStatus.UNKNOWN, so this property is never
    // null.
    null
  } ?: GiftReceiveStatus.UNKNOWN
}
