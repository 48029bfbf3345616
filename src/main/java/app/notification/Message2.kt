/*
 * Defines UI messages as a closed set of UiEvent subtypes: timed, empty and plain text messages,
 * plus a nested success, failure and progress result group.
 */
package app.notification

import viewstate.UiEvent

sealed class Message2 : UiEvent() {
    class Timed(
        val timestamp: Long,
        val text: String,
    ) : Message2()

    object Empty : Message2()

    class Text(
        val text: String,
    ) : Message2()

    sealed class Result2 : Message2() {
        class Success(
            val timestamp: Long,
            val text: String,
        ) : Result2()

        class Failure(
            val timestamp: Long,
            val text: String,
        ) : Result2()

        /**
         * Takes text before timestamp, unlike Success and Failure, so positional arguments must
         * follow this order.
         */
        class Progress(
            val text: String,
            val timestamp: Long,
            val indeterminate: Boolean,
        ) : Result2()
    }
}
