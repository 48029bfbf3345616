package app.task

/** Told when the work it listens to is cancelled. */
fun interface CancelListener {
    fun onCancel()
}
