package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.ViewModelFactory

/**
 * Wraps an already built view model in a factory that hands out this instance, so a view model
 * made by an injected factory can be stored through ViewModelProvider.
 */
fun ViewModel.toFactory(): ViewModelProvider.Factory = ViewModelFactory(this)
