/*
 * Loads the sort options for the sort bottom sheet and publishes them as a Loaded state. load
 * builds a query from the shared view model's selected filters plus an optional "from" value and
 * asks the use case group's repository for the sort list. On success each entry becomes a SortItem
 * that points back at this view model; on failure the error goes to the error reporter. The
 * request is tied to the disposables set, which onCleared clears.
 */
package kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel

import base.BaseViewModel
import app.util3.orFalse
import item.SortItem
import kr.zalnobex.me.idus.v2.api.model.FilterSortListRequest
import kr.zalnobex.me.idus.v2.presentation.common.filter.log.SortLogService
import result.ApiResult
import filterquery.buildQuery
import filterquery.parseQuery
import app.filter.presenter.SortSharedViewModel
import sort.SortState
import sort.SortUseCaseGroup
import state.SortViewModelState

class SortViewModel(
    val shardViewModel: SortSharedViewModel,
    val logService: SortLogService,
    val useCaseGroup: SortUseCaseGroup
) : BaseViewModel() {

    interface ViewModelFactory

    val sortState = SortState()
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Owned by this view model and passed by reference in Loaded, so a later load clears the same
     * list that an earlier state points at.
     */
    val items = ArrayList<SortItem>()

    fun load() {
        // Clearing first means a repeated load replaces the list rather than appending to it.
        items.clear()
        // Copies the shared selection into a new set, so adding "from" does not change the shared
        // view model.
        val params = shardViewModel.selectedFilters.toMutableSet()
        val sortFrom = shardViewModel.intentModel.from
        // The pair is added only when the intent names a source, and a set ignores an identical
        // pair that is already selected.
        if (sortFrom != null) {
            params.add(Pair(first = "from", second = sortFrom))
        }

        useCaseGroup.repository.loadSortList(FilterSortListRequest(params.buildQuery()), disposables) { result ->
            when (result) {
                is ApiResult.Success -> {
                    val response = result.data
                    sortState.title.set(response.title)
                    // Null labels and queries become empty strings, a null sort list yields no
                    // items, and a null selected flag counts as false.
                    val sortItems = response.sortList?.map {
                        SortItem(
                            label = it.label ?: "",
                            query = it.query ?: "",
                            queryValue = it.extraQuery?.query,
                            sortViewModel = this@SortViewModel,
                            selected = it.isSelected.orFalse()
                        )
                    }.orEmpty()
                    items.addAll(sortItems)
                    postState(SortViewModelState.Loaded(items))
                }
                is ApiResult.Failure -> {
                    // No Loaded state is posted on failure, and the items list stays empty after
                    // the earlier clear.
                    errorReporter().report(Pair(result.throwable, false))
                }
            }
        }
    }

    override fun initialize() {
        super.initialize()
        logService.observeLogs(this)
    }

    override fun onCleared() {
        // Clearing before super disposes whatever the repository added to the set, so a pending
        // sort request no longer calls back.
        disposables.clear()
        super.onCleared()
    }
}
