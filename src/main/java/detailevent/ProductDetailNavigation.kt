package detailevent

/** Screens that the product detail view model asks its screen to open. */
sealed class ProductDetailNavigation {

    object MoveToPurchaseComplete : ProductDetailNavigation()

    class OpenReviewPhotos(val productName: String) : ProductDetailNavigation()

    class OpenReviewList(val productUuid: String, val productName: String) : ProductDetailNavigation()
}
