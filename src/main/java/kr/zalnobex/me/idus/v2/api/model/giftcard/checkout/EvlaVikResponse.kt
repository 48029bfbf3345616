/*
 * Response model in which every field is nullable: user info, payment methods, price items under
 * "gift_card", a single notice, a notice list, and MessageCard entries under "gift_message_card".
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.checkout

import kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.MessageCard
import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class EvlaVikResponse(
    @f_2(name = "user_info") val userInfo: UserInfo?,
    @f_2(name = "payment_info") val paymentMethods: List<PaymentMethod>?,
    @f_2(name = "gift_card") val priceList: List<GiftCardPriceItem>?,
    @f_2(name = "notice_gift_card") val giftCardNotice: Notice?,
    @f_2(name = "notice_info") val noticeList: List<Notice>?,
    @f_2(name = "gift_message_card") val briviBexList: List<MessageCard>?
)
