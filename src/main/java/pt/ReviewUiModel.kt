package pt

import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution

/**
 * One class review as the review lists (AbstractReviewsViewModel's item_summary_review rows) and the review form
 * show it. The images are shown at [imageResolution]; [items] are the same images as form slots, so that the form
 * can tell which images are already on the server; with [useOriginalImage] they are shown unresized. [revision] tells an edited review from the one it replaces
 * (ReviewDiffCallback). The first row of a list hides its divider; the best review on a class page is marked main.
 */
data class ReviewUiModel(
    val id: Int?,
    val content: String?,
    val createdAt: String?,
    val rating: Float?,
    val option: String?,
    val images: ArrayList<String>?,
    val imageResolution: ImageResolution,
    val author: ReviewAuthor,
    val revision: String? = null,
    val useOriginalImage: Boolean = false
) {
    var showDivider: Boolean = true
    var isMainReview: Boolean = true

    val items: List<ReviewItem>?
        get() = images?.map { ReviewItem(it) }
}
