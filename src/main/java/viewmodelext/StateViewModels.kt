package viewmodelext

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import app.model.RecyclerViewScrollUtils

/**
 * Activity-scoped [ViewModel] created by [factory] on first access and kept in the activity's
 * ViewModelStore, so [factory] runs once per store (a recreated activity gets the stored
 * instance back). The activity counterpart of app.viewmodel3.viewModelsByFactory.
 */
inline fun <reified VM : ViewModel> ComponentActivity.stateViewModels(
    noinline factory: () -> VM
): Lazy<VM> = viewModels(factoryProducer = { RecyclerViewScrollUtils.factoryOf(factory()) })
