package app.viewmodel3

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import app.model.RecyclerViewScrollUtils

/**
 * Fragment-scoped [ViewModel] created by [factory] on first access; later accesses (and the
 * fragment's recreation within the same ViewModelStore) reuse the stored instance, so [factory]
 * runs once per store.
 */
inline fun <reified VM : ViewModel> Fragment.viewModelsByFactory(
    noinline factory: () -> VM
): Lazy<VM> = viewModels(factoryProducer = { RecyclerViewScrollUtils.factoryOf(factory()) })
