/*
 * Keeps the one process-wide current container: start creates and registers it, stop closes and
 * clears it so start may run again, and the load and unload calls forward to it.
 */
package co.ab180.airbridge.internal.debris

@PublishedApi
internal object DebrisContextHolder {
    private var container: DebrisContainer? = null

    fun getContainer(): DebrisContainer {
        return container ?: error("DebrisContext has not been started")
    }

    fun stop() {
        container?.close()
        container = null
    }

    fun start(debrisAppDeclaration: (app: DebrisApplication) -> Unit): DebrisContainer {
        synchronized(this) {
            val app = DebrisApplication.create()
            // Registered before the declaration runs, so module code reaching getContainer already
            // finds it; a second start without stop throws IllegalStateException from check.
            setContainer(app)
            debrisAppDeclaration(app)

            return getContainer()
        }
    }

    fun loadModules(modules: List<DebrisModule>) {
        getContainer().loadModules(modules)
    }

    fun unloadModules(modules: List<DebrisModule>) {
        getContainer().unloadModules(modules)
    }

    private fun setContainer(debrisApplication: DebrisApplication) {
        check(container == null) {
            "A Debris Application has already been started"
        }

        container = debrisApplication.getContainer()
    }
}
