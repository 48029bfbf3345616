/*
 * Holds observable search form state for data binding. errorMessage and hint each register a bind
 * callback that writes the value it receives into query.
 */
package app.presentation.search

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.util3.bind

class SearchFormState {
    val query = ObservableField("")
    val keyword = ObservableField("")
    val errorMessage = ObservableField("").apply {
        bind {
            query.set(it)
        }
    }

    val hint = ObservableField("").apply {
        bind {
            query.set(it)
        }
    }
    val loading = ObservableBoolean(false)
    val empty = ObservableBoolean(false)
}
