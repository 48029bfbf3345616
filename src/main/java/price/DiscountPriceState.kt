package price

/**
 * A discounted price as the cart shows it: the label and description of the discount, the
 * discounted price text and the badges shown beside it.
 */
class DiscountPriceState(
    @JvmField val discountPriceLabel: String,
    @JvmField val discountPriceDescription: String,
    @JvmField val discountPrice: String,
    @JvmField val badges: List<Any>,
)
