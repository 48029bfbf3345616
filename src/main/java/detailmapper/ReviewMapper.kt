package detailmapper

import kr.zalnobex.me.idus.api.model.review.list.ReviewListItem
import reviewpreview.ReviewPreviewData

/** Maps a review of the review list to the data a product detail's review preview shows. */
object ReviewMapper {
    @JvmStatic
    fun map(artistUuid: String, productUuid: String, review: ReviewListItem): ReviewPreviewData =
        ReviewPreviewData(
            artistUuid,
            productUuid,
            review.reviewId ?: 0L,
            review.reviewUuid.orEmpty(),
            review.contents.orEmpty(),
            review.rate ?: 0.0f,
            review.reviewImages?.firstOrNull(),
            review.writerName.orEmpty(),
            review.writerImageUrl
        )
}
