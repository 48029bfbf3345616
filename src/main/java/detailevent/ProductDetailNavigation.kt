package detailevent

/** Screens that the product detail view model asks its screen to open. */
sealed class ProductDetailNavigation {

    object MoveToPurchaseComplete : ProductDetailNavigation()

    class OpenReviewPhotos(val productName: String) : ProductDetailNavigation()

    class OpenReviewList(val productUuid: String, val productName: String) : ProductDetailNavigation()

    /** The product's images, full screen, from the page at [index] of the image pager. */
    class OpenImages(val index: Int, val images: Array<String>) : ProductDetailNavigation()

    /** The trust center row's report: the product's report page at [url] (the product info's trust center url). */
    class OpenReport(val url: String) : ProductDetailNavigation()

    /** The bundle section's "see all" and its list's more row: the products of the bundle benefit [bundleId]. */
    class OpenBundleDiscount(val bundleId: Long) : ProductDetailNavigation()
}
