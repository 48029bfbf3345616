/*
 * Sealed view states built on BaseState; the only subtype is an internal error holding a code,
 * message and detail.
 */
package screen

import app.result5.BaseState

sealed class ViewState : BaseState() {
    internal class ErrorState(val code: String, val message: String, val detail: String) : ViewState()

}
