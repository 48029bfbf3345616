package detailmodel

/**
 * The point popup of a product detail: its title, description and rows, and the VIP point part
 * (title, description, grade name and point rate), which is shown only when [hasVipPointInfo].
 */
data class ProductExtraInfo(
    val title: String,
    val description: String,
    val items: List<Any>,
    val vipTitle: String,
    val vipDescription: String,
    val vipGradeName: String,
    val vipPointRate: String,
    val hasVipPointInfo: Boolean
)
