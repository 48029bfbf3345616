/*
 * UI event for failures, carrying an error code and message.
 */
package app.result

import base.UiEvent

sealed class Result2 : UiEvent() {

    sealed class Failure : Result2() {
        class ErrorMessage(val code: Int, val message: String) : Failure()
    }
}
