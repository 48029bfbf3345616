/*
 * Holds a set of data-binding observables for a screen's loading, empty, refresh, paging and error
 * state, plus three extra slots. The kind passed to the constructor picks the type of those three
 * slots. Kind 1 makes them ObservableFields holding an empty string, and any other kind makes them
 * ObservableBooleans that start false.
 */
package app.response2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.BaseObservable

class ObservableFlags(kind: Int) {

    val isLoading: ObservableBoolean
    val isEmpty: ObservableBoolean
    val isRefreshing: ObservableBoolean
    val isMoreLoading: ObservableBoolean
    val isError: ObservableBoolean
    /**
     * These slots are typed as BaseObservable so either variant fits. Callers must cast them by
     * the kind they passed, for example to ObservableField<String> for kind 1.
     */
    val isSelected: BaseObservable
    val isChecked: BaseObservable
    val isVisible: BaseObservable

    init {
        // Kind 1 holds text fields in the last three slots.
        when (kind) {
            // Each branch must assign every val exactly once, and the order inside a branch does
            // not matter.
            1 -> {
                isLoading = ObservableBoolean(/*initial*/ false)
                isEmpty = ObservableBoolean(/*initial*/ false)
                isRefreshing = ObservableBoolean(/*initial*/ false)
                isSelected = ObservableField("")
                isChecked = ObservableField("")
                isMoreLoading = ObservableBoolean(/*initial*/ false)
                isVisible = ObservableField("")
                isError = ObservableBoolean(/*initial*/ false)
            }
            else -> {
                isLoading = ObservableBoolean(/*initial*/ false)
                isEmpty = ObservableBoolean(/*initial*/ false)
                isRefreshing = ObservableBoolean(/*initial*/ false)
                isMoreLoading = ObservableBoolean(/*initial*/ false)
                isError = ObservableBoolean(/*initial*/ false)
                isSelected = ObservableBoolean(/*initial*/ false)
                isChecked = ObservableBoolean(/*initial*/ false)
                isVisible = ObservableBoolean(/*initial*/ false)
            }
        }
    }

}
