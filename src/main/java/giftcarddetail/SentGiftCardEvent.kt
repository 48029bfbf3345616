package giftcarddetail

import app.result5.UiEvent
import kr.zalnobex.me.idus.v2.api.model.gift.detail.KakaoShareTemplate

/** Actions on the sent gift card detail screen. */
sealed class SentGiftCardEvent : UiEvent() {
    /** Shares the gift through Kakao with [giftShareInfo]. */
    class ShareGift(val giftShareInfo: KakaoShareTemplate) : SentGiftCardEvent()

    /** Asks the user to confirm cancelling the gift order. */
    object CancelGiftOrder : SentGiftCardEvent()
}
