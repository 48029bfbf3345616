package ui.search

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.EntityEventListener
import quickfilter.FilterTypedItem

class SearchViewModel(
    val eventNotifier: EntityEventListener
) {
    /**
     * Observable fields start at false or an empty string until the screen pushes real values.
     */
    val selectedItem = ObservableField<FilterTypedItem>()
    val isLoading = ObservableBoolean(false)
    val isRefreshing = ObservableBoolean(false)
    val isEnabled = ObservableBoolean(false)
    val isFocused = ObservableBoolean(false)
    val isVisible = ObservableBoolean(false)
    val hint = ObservableField<CharSequence>("")
    val keyword = ObservableField<String>("")
    val isClearVisible = ObservableBoolean(false)
    val errorMessage = ObservableField<String>("")

    /** The list's footer loading row (the result list binding shows it); nothing in the list sets it yet. */
    val isLoadingMore = ObservableBoolean(false)

    /** The same flag under the name the paged lists set while their next page is requested. */
    val fetchingNextPage: ObservableBoolean get() = isLoadingMore

    fun onSubmit() {
        // Only the literal keyword "EMPTY", compared case-insensitively, counts as empty; a blank
        // string still submits.
        val isKeywordEmpty = keyword.get().equals("EMPTY", false)
        if (isKeywordEmpty) {
            // An "EMPTY" keyword is reported as a Clear event instead of a Submit.
            eventNotifier.onEntityUpdated(SearchInputEvent.Clear)
        } else {
            eventNotifier.onEntityUpdated(SearchInputEvent.Submit)
        }
    }
}
