/*
 * TextWatcher for the search field in which only afterTextChanged acts. It copies the text into
 * the shared view model's searchTextField. It then either clears the search when the text is empty
 * or emits the text on the SearchQueryStore's querySubject.
 */
package app.search

import android.text.Editable
import android.text.TextWatcher
import app.callbacks2.SearchQueryStore
import app.search2.SearchViewModel
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity

class SearchTextWatcher(val activity: SearchActivity) : TextWatcher {
    /**
     * Read through the activity on every access, so it always uses the activity's current view
     * model.
     */
    private val viewModel: SearchViewModel
        get() = activity.viewModel

    override fun beforeTextChanged(
        s: CharSequence,
        i: Int,
        i1: Int,
        i2: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
    }

    override fun afterTextChanged(s: Editable) {
        val searchText = s.toString()
        with(viewModel) {
            sharedViewModel.searchTextField.set(searchText)

            // Empty text clears the search, so an empty query is never emitted.
            if (searchText.isEmpty()) {
                clearSearch()
            } else {
                (searchUseCaseGroup.second as SearchQueryStore).querySubject.onNext(searchText)
            }
        }
    }
}
