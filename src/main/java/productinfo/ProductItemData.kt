package productinfo

/**
 * The product data of one home recommend card: the grid span it takes, its view type and the
 * product fields the card shows and sends in favourite and click events.
 */
data class ProductItemData(
    val viewType: Int = 2,
    val spanSize: Int = 8,
    val productUuid: String,
    val productName: String,
    val productBrand: String,
    val productImageUrl: String?,
    val isIdusFree: Boolean,
)
