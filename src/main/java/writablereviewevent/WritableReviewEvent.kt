package writablereviewevent

import app.result5.BaseState

/** States of the list of orders the user can still review. */
sealed class WritableReviewEvent : BaseState() {
    /** The orders were loaded; [items] are added to the list. */
    class ShowItems(val items: List<Any>) : WritableReviewEvent()

    /** The list is cleared before it is loaded again. */
    object Reset : WritableReviewEvent()

    /** Loading failed. */
    object ShowError : WritableReviewEvent()
}
