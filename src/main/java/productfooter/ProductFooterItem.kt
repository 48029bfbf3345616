package productfooter

/**
 * Footer row under a product of the gift checkout's order list: the buyer's [message] for the
 * artist, a divider when another artist's order follows, and a bottom space that the very last
 * row of the list turns off.
 */
class ProductFooterItem(
    val message: String,
    val showDivider: Boolean,
) {
    var isBottomSpaceVisible: Boolean = true
}
