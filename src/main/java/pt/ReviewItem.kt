package pt

/**
 * One image slot of the review form (AbstractWritingReviewViewModel): the picked or already uploaded image's uri;
 * the item without a uri is the trailing "add image" slot.
 */
data class ReviewItem(val uri: String? = null)
