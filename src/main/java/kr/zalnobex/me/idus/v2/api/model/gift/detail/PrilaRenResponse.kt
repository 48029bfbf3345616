package kr.zalnobex.me.idus.v2.api.model.gift.detail

import kr.zalnobex.me.idus.v2.api.model.gift.Taker
import kr.zalnobex.me.idus.v2.api.model.gift.UserDeliveryInfo

import json.FieldName
import json.JsonModel

/**
 * Response for a sent gift. All fields are nullable, so any missing key parses to null.
 * cancel_policy_text_list is a list of plain strings, and is_kakao_sharable maps to isSharable.
 */
@JsonModel(generateAdapter = true)
data class PrilaRenResponse(
    @FieldName(name = "order_number") val orderNumber: String?,
    @FieldName(name = "taker") val taker: Taker?,
    @FieldName(name = "created") val created: String?,
    @FieldName(name = "paid_at") val paidAt: String?,
    @FieldName(name = "expired_at") val expiredAt: String?,
    @FieldName(name = "ended_at") val endedAt: String?,
    @FieldName(name = "artist_group_list") val artistGroupList: List<ArtistGroup>?,
    @FieldName(name = "kakao_share_template") val kakaoShareTemplate: KakaoShareTemplate?,
    @FieldName(name = "is_kakao_sharable") val isSharable: Boolean?,
    @FieldName(name = "buttons") val buttons: GiftDetailButtons?,
    @FieldName(name = "message_card_info") val messageCardInfo: MessageCardInfo?,
    @FieldName(name = "payment") val payment: Payment?,
    @FieldName(name = "cancel_gift_list") val cancelGiftList: List<CancelGift>?,
    @FieldName(name = "cancel_policy_text_list") val cancelPolicyTextList: List<String>?,
    @FieldName(name = "take_button_tooltip") val takeButtonTooltipText: String?,
    @FieldName(name = "delivery_info") val deliveryInfo: UserDeliveryInfo?
)
