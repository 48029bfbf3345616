/*
 * Two deal loading outcomes: a failure with an optional reason, or an error with a message.
 */
package app.deal

import app.result5.BaseState

internal sealed class DealLoadState : BaseState() {

    class Failed(val reason: String?) : DealLoadState()

    class Error(val message: String) : DealLoadState()
}
