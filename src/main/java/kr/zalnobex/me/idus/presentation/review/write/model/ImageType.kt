/*
 * Marks whether a review image is a remote URL or a local file.
 */
package kr.zalnobex.me.idus.presentation.review.write.model

enum class ImageType {
    URL,
    FILE
}
