package viewmodelprovider

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

/**
 * A view model of this activity's store made by [create] the first time it is read (and kept across configuration
 * changes as the store keeps it): for view models whose factory takes the screen's own arguments.
 */
inline fun <reified VM : ViewModel> ComponentActivity.viewModel(noinline create: () -> VM): Lazy<VM> =
    ViewModelLazy(VM::class, { viewModelStore }, {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
        }
    })
