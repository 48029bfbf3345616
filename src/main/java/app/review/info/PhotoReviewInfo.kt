package app.review.info

import kr.zalnobex.me.idus.v2.api.model.review.photo.PhotoReview

/**
 * A photo review as a list shows it. state is the review's position in the loaded list.
 */
data class PhotoReviewInfo(
    val review: PhotoReview,
    val imageUrl: String?,
    val state: Int
) {
    /** The review's position in the loaded list, as the photo review detail pager selects it. */
    val id: Int
        get() = state

    /** The review's contents, as the photo review detail pager shows them. */
    val text: String
        get() = review.contents.orEmpty()

    /** The head shown before [text]: the review's tag, as the other review lists head their text. */
    val subText: String?
        get() = review.reviewTag?.displayTag
}
