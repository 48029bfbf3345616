package recommend

/**
 * The recommended-products section of the sent gift card detail screen (mapper.GiftCardDetailMapper builds it; the
 * generated SentGiftCardDetailBinding reads [title] and [visible]); [noticeList] are its rows for RecommendItemType(4).
 */
class RecommendSection(
    @JvmField val title: String?,
    @JvmField val visible: Boolean,
    val noticeList: List<Any>
)
