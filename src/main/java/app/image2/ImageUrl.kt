/*
 * Wraps an image URL string and returns it unchanged.
 */
package app.image2

class ImageUrl(private val imageUrl: String) {
  fun getImageUrl(): String {
    return imageUrl
  }
}
