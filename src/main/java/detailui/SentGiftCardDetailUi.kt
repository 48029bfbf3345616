package detailui

import giftcardui.GiftCardInfoUi
import giftcardui.GiftCardMessageUi
import kakaoshare.KakaoShareUi
import pricerow.PriceRowUi
import recommend.RecommendSection

/** The sent gift card detail as SentGiftCardDetailViewModel.loadDetail builds it from the response and holds it in `detail`. */
data class SentGiftCardDetailUi(
    val id: String,
    val orderNumber: String,
    val name: String,
    val cellphone: String,
    val created: String,
    val postfix: String,
    val takerComplete: Boolean,
    val isKakaoSharable: Boolean,
    val kakaoShare: KakaoShareUi,
    val giftCardInfo: GiftCardInfoUi,
    val message: GiftCardMessageUi,
    val recommendSection: RecommendSection,
    val title: String,
    val priceList: List<PriceRowUi>
)
