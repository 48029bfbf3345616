/*
 * Lists the view types of the photo review list.
 */
package kr.zalnobex.me.idus.v2.presentation.review.photo.list.view

enum class PhotoReviewListViewType {
    PHOTO_REVIEW,
}
