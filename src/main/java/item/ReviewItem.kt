package item

import app.event3.EntityEventListener

/**
 * A row of the user's written reviews (v2 WrittenReviewViewModel builds one per review): the review, its
 * first photo (when it has one), the reviewed product and the writer; [viewModel] is the list's view model.
 */
class ReviewItem(
    val reviewUuid: String,
    val productUuid: String,
    val rating: Float,
    val reviewText: String,
    val reviewImage: String,
    val createdAt: String,
    val productImage: String,
    val productName: String,
    val nickname: String,
    val profileImageUrl: String,
    val hasContentsImage: Boolean,
    val viewModel: EntityEventListener,
)
