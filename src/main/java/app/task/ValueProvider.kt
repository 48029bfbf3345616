package app.task

/** Provides a value on demand. */
fun interface ValueProvider {
    fun provide(): Any?
}
