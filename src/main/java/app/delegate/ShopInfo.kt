package app.delegate

/**
 * The product a related-products group is built around: its uuid ([id]) and image URL.
 */
class ShopInfo(
    val id: String,
    val imageUrl: String,
)
