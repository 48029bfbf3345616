/*
 * Names the row kinds of the photo review list; a photo review tile is the only kind.
 */
package kr.zalnobex.me.idus.presentation.review.photo.list.view

enum class PhotoReviewListViewType {
    PHOTO_REVIEW
}
