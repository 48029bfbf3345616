/*
 * Tells whether a review image comes from a URL or a file.
 */
package kr.zalnobex.me.idus.v2.presentation.review.write.model

enum class ImageType {
    URL, FILE
}
