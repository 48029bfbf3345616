package review

import action.ClickAction

/** Clicks of the reviews part of the online class detail, handled by the detail screen. */
sealed class ReviewAction : ClickAction {
    /** One review: the screen opens its detail. */
    data class ItemClick(val reviewId: Int) : ReviewAction()

    /** "See all": the screen opens the review list of the class. */
    object SeeAllClick : ReviewAction()

    /** "Write": the screen opens the review form for the user's play. */
    object WriteClick : ReviewAction()
}
