@file:JvmName("ViewModelFactoriesKt")

package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.ViewModelFactory

/*
 * A ViewModelProvider.Factory that hands out a view model already built (by an assisted
 * factory's create(...)): ViewModelProvider(owner, createViewModelFactory(viewModel)).
 */

fun createViewModelFactory(viewModel: ViewModel): ViewModelProvider.Factory = ViewModelFactory(viewModel)

@JvmName("createViewModelFactoryOf")
fun ViewModel.createViewModelFactory(): ViewModelProvider.Factory = ViewModelFactory(this)

fun viewModelFactoryOf(viewModel: ViewModel): ViewModelProvider.Factory = ViewModelFactory(viewModel)

object ViewModelFactories {

    @JvmStatic
    fun of(viewModel: ViewModel): ViewModelProvider.Factory = ViewModelFactory(viewModel)

    @JvmStatic
    fun from(viewModel: ViewModel): ViewModelProvider.Factory = of(viewModel)

    @JvmStatic
    fun fromInstance(viewModel: ViewModel): ViewModelProvider.Factory = of(viewModel)

    @JvmStatic
    fun create(viewModel: ViewModel): ViewModelProvider.Factory = of(viewModel)
}
