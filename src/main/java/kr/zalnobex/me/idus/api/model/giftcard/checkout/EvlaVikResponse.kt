package kr.zalnobex.me.idus.api.model.giftcard.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.checkout.PaymentMethod
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.MessageCard

/**
 * 기프트카드 결제 진입 인터페이스
 */
@JsonClass(generateAdapter = true)
data class EvlaVikResponse(
    @Json(name = "user_info")
    val userInfo: UserInfo?,
    @Json(name = "payment_info")
    val paymentMethods: List<PaymentMethod>?,
    @Json(name = "gift_card")
    val priceList: List<GiftCardPriceItem>?,
    @Json(name = "notice_gift_card")
    val giftCardNotice: Notice?,
    @Json(name = "notice_info")
    val noticeList: List<Notice>?,
    @Json(name = "gift_message_card")
    val briviBexList: List<MessageCard>?,
    @Json(name = "notice_link")
    val linkedNoticeList: List<Notice>?
)
