/*
 * Holds four observable flags for the search field's clear button, enabled state, loading view and
 * empty view.
 */
package app.search2

import androidx.databinding.ObservableBoolean

class SearchButtonState(type: Int) {
    val clearButtonVisible: ObservableBoolean
    val enabled: ObservableBoolean
    val loadingVisible: ObservableBoolean
    val emptyVisible: ObservableBoolean

    init {
        // Both branches give the same start, with enabled true and the rest false, so type 1 and
        // any other type behave alike.
        when (type) {
            1 -> {
                clearButtonVisible = ObservableBoolean(false)
                enabled = ObservableBoolean(true)
                loadingVisible = ObservableBoolean(false)
                emptyVisible = ObservableBoolean(false)
            }
            else -> {
                clearButtonVisible = ObservableBoolean(false)
                enabled = ObservableBoolean(true)
                loadingVisible = ObservableBoolean(false)
                ObservableBoolean(false).also { _ -> }
                emptyVisible = ObservableBoolean(false)
            }
        }
    }
}
