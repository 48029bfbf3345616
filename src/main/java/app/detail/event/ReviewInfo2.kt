package app.detail.event

import app.result5.UiEvent

/** Clicks in a product detail's review section. */
sealed class ReviewInfo2 : UiEvent() {

    /** "See all reviews", from the section header ([SeeAll]) or from its bottom ([SeeAllBottom]). */
    sealed class SeeAllClick : ReviewInfo2() {
        object SeeAll : SeeAllClick()

        object SeeAllBottom : SeeAllClick()
    }

    /** "Write a review" was clicked. */
    object WriteReview : ReviewInfo2()

    /** The review register button was clicked; [enabled] whether writing earns points. */
    class Toggled(val enabled: Boolean?) : ReviewInfo2()
}
