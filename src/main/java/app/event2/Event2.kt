package app.event2

import app.result5.BaseState

/** States of the account recovery screen. */
sealed class Event2 : BaseState() {
    /** The SNS sign-in was cancelled. */
    object Cancelled : Event2()

    /** The account was recovered; the screen closes with its result. */
    object Refreshing : Event2()

    /** The user goes back from the recovery. */
    object Back : Event2()

    /** The SNS authentication is asked for again. */
    object Retry : Event2()

    /** The recovery was dismissed; tells the user in a dialog. */
    object Dismissed : Event2()

    /** Nothing to recover; goes on to the result. */
    object Idle : Event2()
}
