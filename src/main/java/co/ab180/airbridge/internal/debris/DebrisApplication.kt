/*
 * Wraps one DebrisContainer: create() builds it, each withModule or withModules call replaces the
 * container's whole module list rather than adding to it and returns this for chaining, and
 * resolve() looks a type up there.
 */
package co.ab180.airbridge.internal.debris

class DebrisApplication private constructor() {
    companion object {
        @JvmStatic
        fun create() = DebrisApplication()
    }

    private val container = DebrisContainer()

    fun getContainer() = container

    fun withModule(module: DebrisModule) = apply {
        withModules(listOf(module))
    }

    fun withModules(modules: List<DebrisModule>) = apply {
        container.replaceModules(modules)
    }

    fun withModules(vararg modules: DebrisModule) = apply {
        withModules(modules.toList())
    }

    inline fun <reified T : Any> resolve(): T {
        return getContainer().resolve()
    }
}
