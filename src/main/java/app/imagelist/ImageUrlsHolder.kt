/*
 * Holds image URLs, with hasImages fixed at construction from emptiness.
 */
package app.imagelist

class ImageUrlsHolder(val imageUrls: List<String>) {
    val hasImages = imageUrls.isNotEmpty()
}
