package app.list.state

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel

/**
 * The paging state of a product list and its empty row: whether the next page or a refresh is loading,
 * whether the list came back empty, and the empty row's message ([hint]) and button ([isClearVisible],
 * [errorMessage] its label). [eventNotifier] is the list's view model.
 */
class PagingListState(val eventNotifier: BaseEventViewModel) {
    val isLoadMore = ObservableBoolean(false)
    val isRefresh = ObservableBoolean(false)
    val isEmpty = ObservableBoolean(false)
    val isClearVisible = ObservableBoolean(false)
    val hint = ObservableField<String>()
    val errorMessage = ObservableField<String>()
}
