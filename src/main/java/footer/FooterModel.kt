package footer

/**
 * A price footer row as PriceInfoBinding (ItemFooterBinding) shows it: a description and a price,
 * an optional divider, and the row's start and end padding in pixels.
 */
class FooterModel(
    @JvmField val description: CharSequence?,
    @JvmField val price: CharSequence?,
    @JvmField val showDivider: Boolean,
    @JvmField val paddingStart: Float,
    @JvmField val paddingEnd: Float,
)
