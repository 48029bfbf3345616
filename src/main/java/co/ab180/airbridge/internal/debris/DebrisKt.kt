/*
 * Top-level entry points forwarding to DebrisContextHolder, with the single-module forms wrapped
 * in a list; the load and unload calls throw IllegalStateException when no container has been
 * started.
 */
package co.ab180.airbridge.internal.debris

fun start(debrisAppDeclaration: (app: DebrisApplication) -> Unit): DebrisContainer {
    return DebrisContextHolder.start(debrisAppDeclaration)
}

fun stop() {
    DebrisContextHolder.stop()
}

fun loadModule(module: DebrisModule) {
    DebrisContextHolder.loadModules(listOf(module))
}

fun loadModules(modules: List<DebrisModule>) {
    DebrisContextHolder.loadModules(modules)
}

fun unloadModule(module: DebrisModule) {
    DebrisContextHolder.unloadModules(listOf(module))
}

fun unloadModules(modules: List<DebrisModule>) {
    DebrisContextHolder.unloadModules(modules)
}
