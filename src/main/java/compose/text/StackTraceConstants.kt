package compose.text

/**
 * A single shared empty array avoids allocating a new one each time a stack trace is cleared.
 */
internal object StackTraceConstants {

    /**
     * An empty stack trace.
     */
    @JvmField
    val EMPTY_STACK_TRACE = emptyArray<StackTraceElement>()
}
