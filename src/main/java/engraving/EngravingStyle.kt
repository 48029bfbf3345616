package engraving

/**
 * The product shown on a gift card row: its uuid, name and thumbnail, and an optional label text
 * shown over the product.
 */
data class EngravingStyle(
    val productUuid: String,
    val productName: String,
    val productThumbnailUrl: String,
    val label: String?,
)
