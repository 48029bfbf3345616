package writtenreviewevent

import app.result5.BaseState

/** States of the list of reviews the user wrote. */
sealed class WrittenReviewEvent : BaseState() {
    /** The reviews were loaded; [items] replace the list. */
    class ItemsLoaded(val items: List<Any>) : WrittenReviewEvent()

    /** Loads the reviews again. */
    object Reload : WrittenReviewEvent()

    /** Loading failed. */
    object ShowError : WrittenReviewEvent()
}
