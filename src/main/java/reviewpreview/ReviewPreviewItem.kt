package reviewpreview

import app.event3.EntityEventListener

/**
 * One review of a product detail's review preview: the review as [review] and the listener its
 * clicks go to.
 */
class ReviewPreviewItem(val review: ReviewPreviewData, val listener: EntityEventListener)

/** The review fields a preview card shows, with the product and artist it belongs to. */
data class ReviewPreviewData(
    val artistUuid: String,
    val productUuid: String,
    val reviewId: Long,
    val reviewUuid: String,
    val contents: String,
    val rating: Float,
    val imageUrl: String?,
    val writerName: String,
    val writerImageUrl: String?
)
