package ordercancel

import app.result5.BaseState

/**
 * States of the order cancel request screen (OrderCancelRequestActivity.handleUiEvent): the view
 * model posts them with onEntityAdded.
 */
sealed class OrderCancelEvent : BaseState() {
    /** The form's layout changes (the keyboard showed or hid): the screen animates the change. */
    object AnimateLayout : OrderCancelEvent()

    /** The product rows of the cancel request ([reasons], the screen's reasonAdapter rows). */
    class ShowReasons(val reasons: List<Any>) : OrderCancelEvent()

    /** The price rows of the cancel request ([images], the screen's imageAdapter rows). */
    class ShowImages(val images: List<Any>) : OrderCancelEvent()

    /**
     * The cancel went through on the result screen: this screen closes with [resultCode], which the
     * cancel selection screen takes as its sign to close too (OrderCancelResultActivity sets
     * RESULT_FIRST_USER; OrderCancelSelectionActivity finishes on it).
     */
    class Finish(val resultCode: Int) : OrderCancelEvent()

    /** The reason row was tapped: the screen shows the reasons to pick one from (the pick is the state's reason). */
    object ShowReasonChoice : OrderCancelEvent()

    /** The detail reason row was tapped: the screen focuses the detail input and shows the keyboard. */
    object ShowReasonInput : OrderCancelEvent()

    /** The detail input's done button was tapped: the screen takes the input's text as the detail reason. */
    object ReasonInputDone : OrderCancelEvent()

    /**
     * The cancel was asked for with the picked [reason] and [detailReason]: the screen opens the cancel result, which
     * sends it (OrderCancelResultActivity's KEY_CANCEL_REASON and KEY_CANCEL_DETAIL_REASON).
     */
    class ShowResult(val reason: String, val detailReason: String) : OrderCancelEvent()
}
