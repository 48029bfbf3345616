package app.shipping.compose

/**
 * Runs a suspending operation with the given dependencies.
 */
interface SuspendRunner {
    /**
     * May return null; callers must handle a null result.
     */
    suspend fun runSuspend(dependencies: ContextMenuDependencies): Any?
}
