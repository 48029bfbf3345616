package recommend

import productevent.RecommendProductEventHandler

/**
 * The recommended-products section of the sent gift card detail screen (mapper.GiftCardDetailMapper builds it; the
 * generated SentGiftCardDetailBinding reads [title] and [visible]); [noticeList] are its rows for RecommendItemType(4).
 */
class RecommendSection(
    @JvmField val title: String?,
    @JvmField val visible: Boolean,
    val noticeList: List<Any>,
    /** The product the section's link opens (the received gift card screen's binding shows the link only with one). */
    @JvmField val productId: String? = null,
    /** Where the section's product link tap goes. */
    @JvmField val eventHandler: RecommendProductEventHandler? = null,
)
