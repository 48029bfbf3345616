/*
 * Returns one ready-made ViewModel for any requested class. Because the cast is unchecked, a wrong
 * type fails only where the result is used as that type.
 */
package app.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ViewModelFactory(private val viewModel: ViewModel) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
}
