/*
 * Loads a cursor-paged list of the user's trial activities and exposes the list, filters, loading,
 * paging and enablement as StateFlows. Every request goes through loadList. It refuses to start
 * while isLoading is set, fetches 20 entries on an IO thread and hands the outcome as a Result2,
 * on the main thread, to a list-load callback built with this view model. reset and a filter
 * change both clear isLoading, the search keyword and pending subscriptions before loading the
 * first page, while getMyTrialActivities continues from the stored cursor.
 */
package lantevik.myactivity.viewmodel

import app.base.UiEvent
import app.callbacks2.ErrorHandlerWrapper
import app.debug.filter.FilterState
import app.flow.StateFlowFactory
import lantevik.mytrial.LanteVikApplyHandler as ListLoadCallback
import app.session.UserSession
import app.observer.DispatchCallback
import app.util.Result2
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikApplyCursorResponse
import campaign.TrialCampaignRepository as LanteVikApisHolder
import app.event3.BaseEventViewModel
import app.draw.ComposeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.asStateFlow
import kr.zalnobex.me.idus.api.model.lantevik.ListFilterOptionResponse
import kr.zalnobex.me.idus.presentation.lantevik.myactivity.model.MyTrialActivityFilterType
import trial.tracking.LanteVikTracker

class TrialActivityViewModel(
        val logService: LanteVikTracker,
        val getMySelroNorListUseCase: LanteVikApisHolder
) : BaseEventViewModel() {

    interface Factory {
        fun create(logService: LanteVikTracker): TrialActivityViewModel
    }

    var isRequesting = false
    /**
     * While true, loadList returns without requesting. It is set at the start of each request and
     * cleared in this class only by reset and a filter change.
     */
    var isLoading = false

    var filterOptions: List<ListFilterOptionResponse>? = null

    var selectedFilter: MyTrialActivityFilterType? = null

    /**
     * Set by LanteVikMainActivity the first time the my-activity tab is shown, so the tab's first
     * list load runs once.
     */
    var isTabVisited = false
    /**
     * Null means the first page, because loadList sends a null keyword as an empty string.
     */
    var searchKeyword: String? = null

    /**
     * Cleared on reset and filter change so an older request's result no longer reaches the
     * callback. It is disposed in onCleared, and after that any added subscription is disposed at
     * once.
     */
    val compositeDisposable = CompositeDisposable()

    // Disabled without a user uuid or for the fixed default uuid.
    val enabledState = StateFlowFactory.create(
            UserSession.getInstance().userInfo?.uuid.let {
                // Evaluated once at construction, so a later login or logout does not change it,
                // and any exception counts as disabled.
                try {
                    it.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == it
                } catch (e: Exception) {
                    true
                }
            }.not()
    )
    val enabled = enabledState.asStateFlow()

    val itemsState = StateFlowFactory.create<List<Any>>(emptyList())
    val items = itemsState.asStateFlow()

    val filterListState = StateFlowFactory.create<List<Any>>(emptyList())
    val filterList = filterListState.asStateFlow()

    val visibleState = StateFlowFactory.create(enabledState.value)
    val visible = visibleState.asStateFlow()

    val loadingState = StateFlowFactory.create(false)
    val loading = loadingState.asStateFlow()

    val completeState = StateFlowFactory.create(false)
    val complete = completeState.asStateFlow()

    val pageCountState = StateFlowFactory.create(0)
    val pageCount = pageCountState.asStateFlow()

    val refreshingState = StateFlowFactory.create(false)
    val refreshing = refreshingState.asStateFlow()

    /**
     * Order matters: isLoading is cleared before loadList so its guard lets the request through,
     * and the disposable is cleared so a previous request can't deliver into the fresh list.
     */
    fun reset() {
        isLoading = false
        searchKeyword = null
        completeState.value = false
        compositeDisposable.clear()
        loadList(
                keyword = null,
                filterValue = selectedFilter?.value,
                isRefreshing = false
        )
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        // Only Message2 events are handled, and an unknown filter text (fromValue returns null) or
        // the filter already selected does nothing.
        if (entity is FilterState.Message2) {
            val findResult = MyTrialActivityFilterType.fromValue(entity.text)
            if (findResult != null && selectedFilter != findResult) {
                selectedFilter = findResult
                val list = ComposeUtils.toFilterOptions(findResult.value, filterOptions)
                filterListState.value = list
                val filterValue = findResult.value
                searchKeyword = null
                completeState.value = false
                isLoading = false
                compositeDisposable.clear()
                loadingState.value = true
                // Bumped on every real filter change, e.g. from 0 to 1 on the first switch, while
                // reset leaves it alone.
                pageCountState.value = pageCountState.value + 1
                loadList(
                        keyword = null,
                        filterValue = filterValue,
                        isRefreshing = false
                )
            }
        }
    }

    override fun observeEvents() {
        super.observeEvents()
        logService.observeLogs(this)
    }

    /**
     * The next page of the list (MyActivityRoute's onLoadMore): the cursor that the last page left
     * in searchKeyword, the selected filter, appended (loadList's third argument reaches the
     * list-load callback as its append flag).
     */
    fun getMyTrialActivities() {
        loadList(
                keyword = searchKeyword,
                filterValue = selectedFilter?.value,
                isRefreshing = true
        )
    }

    fun loadList(
            keyword: String?,
            filterValue: String?,
            isRefreshing: Boolean
    ) {
        // A second call while a request is pending is dropped, not queued, e.g. repeated
        // onLoadMore while scrolling.
        if (isLoading) return

        isLoading = true

        // Created for each request, so each result carries the flag of the call that started it.
        val lambda = ListLoadCallback(1, this, isRefreshing)

        // Page size is fixed at 20, a null keyword or filter is sent as an empty string, and the
        // subscription is tracked so reset can cancel it.
        getMySelroNorListUseCase.lanteVikApis
                .getLanteVikApplies(keyword.orEmpty(), filterValue.orEmpty(), 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        // onSuccess-callback
                        DispatchCallback(0, { value: Any? -> lambda(Result2.Success(value as LanteVikApplyCursorResponse)) }),
                        // onError-callback (the page goes to the list-load callback as Success, the error as Failure;
                        // these were DispatchingLambda kind 5 and SwitchingLambda kind 5, moved here)
                        ErrorHandlerWrapper({ input: Any? -> val cause = input as Throwable; lambda(Result2.Failure<Any>(cause)); Unit }, 26)
                )
                .let { compositeDisposable.add(it) }
    }
}
