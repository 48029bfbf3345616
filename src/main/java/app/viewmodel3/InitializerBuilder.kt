/*
 * Collects one Initializer per ViewModel class and builds an InitializerFactory that holds all of
 * them.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

internal class InitializerBuilder {
    private val initializers = mutableMapOf<KClass<*>, Initializer<*>>()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        // A second add for the same class throws IllegalArgumentException, so the factory's
        // first-match lookup never sees two entries.
        require(clazz !in initializers.keys) {
            "A `initializer` with the same `clazz` has already been added: ${clazz.qualifiedName}."
        }
        initializers[clazz] = Initializer(clazz, initializer)
    }

    fun build(): InitializerFactory {
        return InitializerFactory(*initializers.values.toTypedArray())
    }
}
