package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory to create ViewModel with custom creation logic.
 *
 * To use it you have to provide [initializers] with creation logic
 */
class InitializerFactory internal constructor(
    private vararg val initializers: Initializer<*>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        val modelKClass = modelClass.kotlin
        // Matches the exact class only, and the first match wins. The cast is unchecked; no match
        // fails the require below with IllegalArgumentException.
        val viewModel = initializers.firstOrNull { it.clazz == modelKClass }?.initializer
            ?.invoke(extras) as T?
        require(viewModel != null) {
            "No initializer set for given class ${modelKClass.qualifiedName}"
        }
        return viewModel
    }
}
