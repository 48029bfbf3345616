/*
 * Holds one shared, zero-length StackTraceElement array.
 */
package app.ui.compose2

object StackTraces {
    val EMPTY_STACK_TRACE= emptyArray<StackTraceElement>()
}
