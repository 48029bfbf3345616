package lifecycle

/** Something that can be shut down and release what it holds. */
interface Shutdownable {
    fun shutdown()
}
