/*
 * Creates ViewModels from an injected map of class-to-provider entries. Both CreationExtras
 * overloads ignore the extras and end in the single-argument create.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Inject
import javax.inject.Provider
import kotlin.reflect.KClass

/**
 * ViewModel 인스턴스 생성 클래스
 */
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        create(modelClass.java, extras)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<ViewModel>? = null
        for ((key, value) in creators) {
            // Takes the first entry whose key is the requested class or a subclass of it, so when
            // several keys match, the map's iteration order decides. No match fails with
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(key)) {
                creator = value
                break
            }
        }
        requireNotNull(creator) { "unknown model class $modelClass" }
        // Any exception thrown by the provider is rethrown wrapped in a RuntimeException.
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
