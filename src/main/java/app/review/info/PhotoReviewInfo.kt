package app.review.info

import kr.zalnobex.me.idus.v2.api.model.review.photo.PhotoReview

/**
 * A photo review as a list shows it. state is the review's position in the loaded list.
 */
data class PhotoReviewInfo(
    val review: PhotoReview,
    val imageUrl: String?,
    val state: Int
)
