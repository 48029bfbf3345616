/*
 * Collects Definitions in a hash set: define records T's Java class with its factory and returns
 * the Definition so more types can be bound. resolve ignores this module and queries the started
 * global container, and close drops each cached instance.
 */
package co.ab180.airbridge.internal.debris

import java.io.Closeable

class DebrisModule : Closeable {
    private val definitions = hashSetOf<Definition<*>>()

    inline fun <reified T : Any> define(noinline definition: () -> T): Definition<T> {
        val newDefinition = Definition(T::class.java, definition)
        getDefinitions().add(newDefinition)
        return newDefinition
    }

    fun getDefinitions() = definitions

    inline fun <reified T : Any> resolve(): T {
        return DebrisContextHolder.getContainer().resolve()
    }

    override fun close() {
        definitions.forEach {
            it.close()
        }
    }
}
