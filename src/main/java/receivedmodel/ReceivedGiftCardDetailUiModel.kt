package receivedmodel

import receivedstate.GiftCardInfoState
import receivedstate.GiftCardMessageState

/**
 * The detail of one received gift card as LoadGiftCardDetailResult builds it and the view model's
 * `detail` holds it for the screen's binding.
 */
data class ReceivedGiftCardDetailUiModel(
    val nickname: String,
    val receiverNickname: String,
    val orderId: String,
    val sellingPriceText: String,
    val regPrice: CharSequence?,
    val message: GiftCardMessageState,
    val product: GiftCardInfoState,
    val recommended: RecommendedSection,
) {
    /** The recommended-product rows under the card and whether more can be shown (the Loaded event carries both). */
    data class RecommendedSection(val items: List<Any>, val hasMore: Boolean)
}
