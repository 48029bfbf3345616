/*
 * Holds one shared zero-length StackTraceElement array for reuse.
 */
package util

object StackTraceUtils {
    val EMPTY_STACK_TRACE = arrayOf<StackTraceElement>()
}
