package app.category.showroom

import app.review.list.ReviewItem

/**
 * The six products of one showroom grid row, in the order the grid binding (ShowroomGridBinding,
 * BaseBinding3.setViewModel) reads them; a missing product leaves its slot empty.
 */
class ShowroomProducts(
    @JvmField val firstItem: ReviewItem?,
    @JvmField val secondItem: ReviewItem?,
    @JvmField val thirdItem: ReviewItem?,
    @JvmField val fourthItem: ReviewItem?,
    @JvmField val fifthItem: ReviewItem?,
    @JvmField val sixthItem: ReviewItem?,
)
