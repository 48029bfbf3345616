package kr.zalnobex.me.idus.v2.api.model.giftcard.checkout

import kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.MessageCard
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a response missing any of these keys still parses; callers must
 * handle null for each list and notice.
 */
@JsonClass(generateAdapter = true)
data class EvlaVikResponse(
    @Json(name = "user_info") val userInfo: UserInfo?,
    @Json(name = "payment_info") val paymentMethods: List<PaymentMethod>?,
    @Json(name = "gift_card") val priceList: List<GiftCardPriceItem>?,
    @Json(name = "notice_gift_card") val giftCardNotice: Notice?,
    @Json(name = "notice_info") val noticeList: List<Notice>?,
    @Json(name = "gift_message_card") val briviBexList: List<MessageCard>?
)
