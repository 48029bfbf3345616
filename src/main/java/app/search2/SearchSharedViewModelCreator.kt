package app.search2

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/**
 * The creator registered for SearchSharedViewModel in an injector's view-model map: the view model
 * takes no constructor arguments, so the one shared [Default] builds a new SearchSharedViewModel on
 * every get.
 */
class SearchSharedViewModelCreator private constructor() : Provider<ViewModel> {

    override fun get(): ViewModel = SearchSharedViewModel()

    companion object {
        @JvmField
        val Default = SearchSharedViewModelCreator()
    }
}
