package app.myinfo.refund.event

/** Events of the refund account change screen. */
sealed class RefundAccountChangeState {
    /** Shows [message] to the user. */
    class Message(val message: String) : RefundAccountChangeState()

    /** The account was saved; the screen closes. */
    object Done : RefundAccountChangeState()

    /** Saving failed with [message]. */
    class Error(val message: String) : RefundAccountChangeState()
}
