/*
 * Holds a parsed gift detail. It carries the order number and timestamps as raw strings, plus the
 * taker, artist groups, Kakao sharing data, buttons, message card, payment, cancellable gifts with
 * policy texts, a tooltip and delivery info. Every property is nullable, so an absent key can stay
 * null.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail

import kr.zalnobex.me.idus.v2.api.model.gift.Taker
import kr.zalnobex.me.idus.v2.api.model.gift.UserDeliveryInfo

import com.squareup.moshi.Json
import json.JsonModel

@JsonModel(generateAdapter = true)
data class PrilaRenResponse(
    @Json(name = "order_number") val orderNumber: String?,
    @Json(name = "taker") val taker: Taker?,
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
    @Json(name = "delivery_info") val deliveryInfo: UserDeliveryInfo?
)
