/*
 * Holds an event source, a disposable bag and an untyped item list. Clearing the view model
 * disposes the bag, ending every subscription added to it.
 */
package app.provider3

import app.compose.form.StringProvider
import app.order.change.OrderChangeUiState
import app.event3.BaseEventViewModel

class RemainTimeViewModel(
        val useCaseGroup: StringProvider
) : BaseEventViewModel() {

    interface Factory {
        fun create(): RemainTimeViewModel
    }

    val events = OrderChangeUiState(1)
    val disposables = io.reactivex.disposables.CompositeDisposable()

    val items = ArrayList<Any?>()


    override fun onCleared() {
        disposables.dispose()
    }
}
