package app.submit.event

/** Events of a submitted form. */
sealed class SubmitEvent {
    /** Outcome of the submit request. */
    sealed class Result : SubmitEvent() {
        object Success : Result()
        object Failure : Result()
    }
}
