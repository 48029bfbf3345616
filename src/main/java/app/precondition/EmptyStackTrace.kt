package app.precondition

/**
 * Holds one shared zero-length stack trace array for reuse.
 */
internal object EmptyStackTrace {
  val EMPTY_STACK_TRACE = arrayOfNulls<StackTraceElement>(0)
}
