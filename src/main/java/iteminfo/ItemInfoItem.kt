package iteminfo

/**
 * The payment method of the gift card checkout, from the checkout info's payment_info: [id] is
 * sent as the payment id, [title] and [imageUrl] show the method.
 */
class ItemInfoItem(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val imageUrl: String
)
