package app.input2

import java.util.Collections

/** List and argument helpers of the copied coroutine dispatchers and layout steps. */
object ListUtils {
    /** A limited-parallelism view needs at least one thread. */
    @JvmStatic
    fun checkParallelism(parallelism: Int) {
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }

    /** An immutable list holding only [element]. */
    @JvmStatic
    fun <T> listOf(element: T): List<T> = Collections.singletonList(element)
}
