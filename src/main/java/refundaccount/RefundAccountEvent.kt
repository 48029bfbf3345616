package refundaccount

import app.result5.BaseState

/** Events of the refund account screen. */
sealed class RefundAccountEvent : BaseState() {
    /** Lets the user pick one of the [bankNames]. */
    class ShowBankList(val bankNames: List<String>) : RefundAccountEvent()

    /** Shows [message] as a toast. */
    class ShowToast(val message: String) : RefundAccountEvent()

    /** Shows [message] in a dialog. */
    class ShowMessage(val message: String) : RefundAccountEvent()

    /** The account was changed; the screen closes. */
    object Finish : RefundAccountEvent()
}
