/*
 * Holds one product's uuid, image URL and price text.
 */
package viewmodel2

data class SquareImageItemViewModel(
    val productUuid: String,
    val imageUrl: String,
    val price: String
)
