/*
 * Carries what a product detail screen is opened with: product id and name, option and purchasable
 * flags, and the list of available product UUIDs.
 */
package app.product.args

class ProductDetailArgs(
    val productUuid: String?,
    val productName: String?,
    val isOption: Boolean,
    val isPurchasable: Boolean,
    openOptionOnStart: Boolean,
    productOptionUuid: String?,
    productOptionName: String?,
    productPackageType: String?,
    keyword: String?,
    logEvent: String?,
    val availableProductUuids: List<String>
)
