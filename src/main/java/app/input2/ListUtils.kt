package app.input2

/** Argument checks of the copied coroutine dispatchers. */
object ListUtils {
    /** A limited-parallelism view needs at least one thread. */
    @JvmStatic
    fun checkParallelism(parallelism: Int) {
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }
}
