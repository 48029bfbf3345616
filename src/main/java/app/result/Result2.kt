package app.result

import app.result5.UiEvent

sealed class Result2 : UiEvent() {

    sealed class Failure : Result2() {
        /**
         * Pairs a numeric code with a message for display.
         */
        class ErrorMessage(val code: Int, val message: String) : Failure()
    }
}
