/*
 * Keeps loaded modules in load order and answers lookups by comparing a class's Java name with
 * each definition's own name and bound type names.
 */
package co.ab180.airbridge.internal.debris

import java.io.Closeable

class ModuleRegistry : Closeable {
    private val modules = arrayListOf<DebrisModule>()

    fun load(modules: List<DebrisModule>) {
        this.modules.addAll(modules)
    }

    fun unload(modules: List<DebrisModule>) {
        modules.forEach {
            this.modules.remove(it)
            // Each listed module is closed even if it was never loaded here, clearing its cached
            // instances.
            it.close()
        }
    }

    /**
     * Unlike unload, this does not close the modules it drops, so their cached instances remain.
     */
    fun replaceAll(modules: List<DebrisModule>) {
        this.modules.clear()
        this.modules.addAll(modules)
    }

    fun <T> get(clazz: Class<T>): T {
        val keyName = clazz.name
        // Takes the first match across modules in load order; inside one module definitions sit in
        // a hash set, so which of two matches wins there is not fixed.
        return modules
            .flatMap {
                it.getDefinitions()
            }
            .find {
                it.matches(keyName)
            }
            ?.getInstance() as? T ?: throw DefinitionNotFoundException("Definition not found : ${clazz.name}")
    }

    fun <T> getAll(clazz: Class<T>): List<T> {
        val instances = arrayListOf<T?>()
        val keyName = clazz.name

        modules
            .flatMap {
                it.getDefinitions()
            }
            .filter {
                it.matches(keyName)
            }
            .forEach {
                instances.add(it.getInstance() as? T)
            }

        return instances.filterNotNull()
    }

    override fun close() {
        modules.forEach(DebrisModule::close)
        modules.clear()
    }
}
