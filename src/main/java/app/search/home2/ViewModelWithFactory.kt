package app.search.home2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import factory.createViewModelFactory

/**
 * A view model of this fragment's own store, built by [create] the first time it is read (after
 * injection) and kept by the store across configuration changes. Not thread-safe: read it on the
 * main thread.
 */
internal inline fun <reified VM : ViewModel> Fragment.viewModelWithFactory(noinline create: () -> VM): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(viewModelStore, createViewModelFactory(create()), defaultViewModelCreationExtras)[VM::class.java]
    }
