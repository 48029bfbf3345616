package app.search2

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/**
 * The creator registered for SearchEmptyViewModel in an injector's view-model map: the view model
 * takes no constructor arguments, so the one shared [Default] builds a new SearchEmptyViewModel on
 * every get.
 */
class SearchEmptyViewModelCreator private constructor() : Provider<ViewModel> {

    override fun get(): ViewModel = SearchEmptyViewModel()

    companion object {
        @JvmField
        val Default = SearchEmptyViewModelCreator()
    }
}
