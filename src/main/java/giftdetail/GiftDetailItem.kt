package giftdetail

/**
 * The gifted products shown page by page under the message card.
 */
class GiftDetailItem(
    val products: List<GiftDetailProduct>
)

/**
 * One gifted product: its name, description, the date line (empty when there is none), its
 * chosen options and what an inquiry tap does.
 */
class GiftDetailProduct(
    val productName: String,
    val description: String,
    val dateText: String,
    val options: List<GiftDetailOption>,
    private val onInquiryClick: () -> Unit
) {
    fun clickInquiryMessage() = onInquiryClick()
}

/** A chosen option of a gifted product, shown as its [name] and [value]. */
class GiftDetailOption(
    val name: String,
    val value: String
)
