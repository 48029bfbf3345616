package co.ab180.airbridge.internal.debris

import java.io.Closeable

/**
 * A lazily created dependency and the type names it can be resolved by.
 *
 * @param T The type of the dependency.
 */
class Definition<T : Any>(
    private val type: Class<*>,
    private val factory: () -> T,
    private val name: String = type.name,
    private val typeNames: HashSet<String> = hashSetOf()
) : Closeable {
    /**
     * Cached after first creation; close resets it so the next getInstance runs the factory again.
     */
    private var instance: T? = null

    fun matches(targetName: String): Boolean {
        // name defaults to the declared class name; typeNames holds extra names it also answers
        // to.
        return this.name == targetName || typeNames.contains(targetName)
    }

    fun getTypeNames() = typeNames

    fun getInstance(): T? {
        synchronized(factory) {
            if (instance == null) {
                instance = factory()
            }
        }

        return instance
    }

    override fun close() {
        this.instance = null
    }
}
