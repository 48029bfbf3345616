/*
 * Holds nullable link-preview fields plus flags computed once at construction. An empty string
 * counts as absent, and hasContent deliberately leaves out the image.
 */
package app.opengraph.ui

data class OpenGraphData(
    val title: String?,
    val description1: String?,
    val description2: String?,
    val imageUrl: String?,
    val price: String?,
    val saleRate: String?
) {
    val hasImage = !imageUrl.isNullOrEmpty()
    val hasTitle = !title.isNullOrEmpty()
    val hasDescription1 = !description1.isNullOrEmpty()
    val hasDescription2 = !description2.isNullOrEmpty()
    val hasPrice = !price.isNullOrEmpty()
    val hasContent = hasTitle || hasDescription1 || hasDescription2 || hasPrice
}
