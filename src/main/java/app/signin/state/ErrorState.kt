/*
 * Sign-in error states; Message2 carries a message that may be null.
 */
package app.signin.state

import app.base.BaseState

sealed class ErrorState : BaseState() {
    class Message2(val message: String?) : ErrorState()
}
