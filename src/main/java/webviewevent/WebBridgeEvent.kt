package webviewevent

import app.result5.BaseState

/**
 * What a page asks of its screen through the JS bridge; delivered to the bridge's callback as state.
 */
sealed class WebBridgeEvent : BaseState() {

    sealed class Action : WebBridgeEvent() {

        /** The page asks the screen to show [message] as a toast. */
        data class ShowToast(val message: String) : Action()

        /** The page reports how a payment ended; only the status "success" counts as success. */
        data class PaymentResult(val isSuccess: Boolean) : Action()

        /** The page blocks or allows closing the screen. */
        data class SetCloseBlocked(val isBlocked: Boolean) : Action()

        /** A plain string the page hands back, empty when there is none. */
        data class StringEvent(val value: String) : Action()
    }
}
