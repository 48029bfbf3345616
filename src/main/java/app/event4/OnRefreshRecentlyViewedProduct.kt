/*
 * Bundles a product's UUID, image, title and log property, which are all required non-null
 * strings.
 */
package app.event4

data class OnRefreshRecentlyViewedProduct(
    val productUuid: String,
    val productImage: String,
    val productTitle: String,
    val logProperty: String
)
