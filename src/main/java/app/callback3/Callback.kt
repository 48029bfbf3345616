package app.callback3

/** The outcome of a request: [execute] on success, [onError] with the failure. */
interface Callback {
    fun execute()

    fun onError(throwable: Throwable)
}
