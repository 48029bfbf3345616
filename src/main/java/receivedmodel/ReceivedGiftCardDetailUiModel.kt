package receivedmodel

import receivedstate.GiftCardInfoState
import recommend.RecommendSection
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
    /** Whether the card was accepted already (is_gift_card_accepted; missing counts as not). */
    val isReceived: Boolean = false,
    /** The gift card's tooltip message (gift_card.tooltip_message). */
    val tooltipText: String? = null,
) {
    // What the screen's binding (app.binding2.GiftCardReceiveBinding) reads, over the fields above.

    /** The notice's title, always shown. */
    val description: String get() = sellingPriceText

    /** The notice's contents, shown while the notice is expanded. */
    val detailText: CharSequence? get() = regPrice

    /** The gift card (product) part, for the card info row. */
    val giftCardInfo: GiftCardInfoState get() = product

    /** The recommended section for its include (title, shown when it has rows, the rows). */
    val recommendProduct: RecommendSection = RecommendSection(recommended.title, recommended.items.isNotEmpty(), recommended.items)

    /** The recommended-product rows under the card and whether more can be shown (the Loaded event carries both). */
    data class RecommendedSection(val items: List<Any>, val hasMore: Boolean, val title: String? = null)
}
