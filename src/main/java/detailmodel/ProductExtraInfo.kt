package detailmodel

/**
 * The point popup of a product detail: its title, button label and rows, and the VIP point part
 * (title, description, link label and the app scheme the link opens), which is shown only when
 * [hasVipPointInfo].
 */
data class ProductExtraInfo(
    val title: String,
    val buttonLabel: String,
    val items: List<Any>,
    val vipTitle: String,
    val vipDescription: String,
    val vipLinkLabel: String,
    val vipAppScheme: String,
    val hasVipPointInfo: Boolean
)
