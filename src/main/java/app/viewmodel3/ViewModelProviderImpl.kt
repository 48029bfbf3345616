package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.viewmodelsync.SyncLock
import kotlin.reflect.KClass

class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val defaultExtras: CreationExtras
) {

    private val lock = SyncLock(0)

    /**
     * Returns an existing ViewModel or creates a new one in the scope (usually, a fragment or an activity).
     *
     * A new [ViewModel] is created with [defaultExtras] extended by the given [key].
     *
     * @param modelClass The class of the ViewModel to create an instance of it if it is not present.
     * @param key The key to use to identify the ViewModel.
     * @return A ViewModel that is an instance of the given type [T].
     */
    @Suppress("UnknownNullness")
    fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String
    ): T {
        // Lookup, creation and storing share one lock, so two callers of this provider never both
        // create a model for a key.
        synchronized(lock) {
            var viewModel = store.get(key)

            // isInstance is false for null, so a missing key or a model of another class leads to
            // creation, replacing the stored entry.
            if (modelClass.isInstance(viewModel)) {
                if (factory is ViewModelProvider.OnRequeryFactory) {
                    factory.onRequery(viewModel!!)
                }
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }

            // Local extras to return a new object providing any existing and the required key
            val viewModelProviderExtras = MutableCreationExtras(defaultExtras).apply {
                extrasMap[ViewModelProvider.VIEW_MODEL_KEY] = key
            }
            // Tries the newest create overload first; AbstractMethodError means the factory lacks
            // it, so older overloads are tried in turn.
            return try {
                factory.create(modelClass, viewModelProviderExtras)
            } catch (e: AbstractMethodError) {
                // Fall back to the older factory overloads when the newer one is not implemented
                try {
                    factory.create(modelClass.java, viewModelProviderExtras)
                } catch (e: AbstractMethodError) {
                    factory.create(modelClass.java)
                }
            }.also {
                store.put(key, it)
            }
        }
    }
}
