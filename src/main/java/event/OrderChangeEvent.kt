package event

/**
 * One-shot events of the order change screens (cancel, return, exchange): the reason list and
 * its dialogs, and the outcome of the change request.
 */
sealed class OrderChangeEvent {

    /** The change request went through; the screen moves on. */
    object OnContinue : OrderChangeEvent()

    /** The change request failed. */
    object OnApiFailure : OrderChangeEvent()

    /** Opens or closes the list of reasons. */
    object ToggleReasonList : OrderChangeEvent()

    /** Asks the user to confirm the request with [message]. */
    class ShowConfirmDialog(val message: String) : OrderChangeEvent()

    /** Shows [message] about a missing or invalid input. */
    class ShowErrorMessage(val message: String) : OrderChangeEvent()
}
