package availabletrial

import androidx.lifecycle.MutableLiveData
import app.event3.BaseEventViewModel
import app.flow.StateFlowFactory
import app.result5.UiEvent
import app.state3.UiState2
import app.lantevik.apply.ApplyAction
import app.talk.lantevik.LanteVikListPresenter
import app.trial.campaign.toRecruitingItems
import availabletrialevent.AvailableTrialEvent
import campaign.TrialCampaignRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.asStateFlow
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikListResponse
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikResponse
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikSortOption
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikSortType
import livedata.SingleLiveEvent

/**
 * The available trial campaigns tab of LanteVikMainActivity: the recruiting campaigns of
 * [LanteVikApi.getTrialCampaigns][api2.LanteVikApi.getTrialCampaigns], page by page (page-number
 * paging), in the sort the user picks from the response's order filters. Clicks and the sort
 * sheet are logged by [logService] (a campaign click as [UiState2.Text] with its id, the sort
 * click as [UiState2.Loading]).
 */
class AvailableTrialViewModel(
    val logService: LanteVikListPresenter,
    val repository: TrialCampaignRepository,
) : BaseEventViewModel() {

    interface Factory {
        fun create(logService: LanteVikListPresenter): AvailableTrialViewModel
    }

    /** What the activity observes: the loading flag and the tab's one-shot events. */
    class Status {
        /** True while a page request is running. */
        val state = MutableLiveData<Boolean>(false)

        /** [AvailableTrialEvent]s, each delivered once. */
        val event = SingleLiveEvent<UiEvent>()
    }

    val status = Status()

    /**
     * Set by LanteVikMainActivity the first time the campaign tab is shown, so the tab's first
     * list load runs once.
     */
    var isTabVisited = false

    val compositeDisposable = CompositeDisposable()

    /** The sort sent with every page; the order filters' selected value replaces it. */
    var selectedSort: String = LanteVikSortType.END_DATE_ASC.name

    /** The last page loaded, 0 before the first one. */
    var currentPage = 0

    /** The page count of the list, from the response's pagination; null until the first page. */
    var totalPage: Int? = null

    private var isLoading = false

    private val campaigns = ArrayList<LanteVikResponse>()

    val sortOptionsState = StateFlowFactory.create<List<LanteVikSortOption>>(emptyList())
    val sortOptions = sortOptionsState.asStateFlow()

    /** True once the last page is loaded: no further page is requested. */
    private var isLastPage = false

    /** The campaign cards shown (RecruitingItem), in the order loaded. */
    val displayItemsState = StateFlowFactory.create<List<Any>>(emptyList())
    val displayItems = displayItemsState.asStateFlow()

    /** Bumped each time the list is loaded again from its first page, so the grid scrolls to its top. */
    val updateViewTypeState = StateFlowFactory.create(0)
    val updateViewType = updateViewTypeState.asStateFlow()

    val isSortVisibleState = StateFlowFactory.create(false)
    val isSortVisible = isSortVisibleState.asStateFlow()

    val isRefreshingState = StateFlowFactory.create(false)
    val isRefreshing = isRefreshingState.asStateFlow()

    /** True while a page after the first loads (the loading box at the end of the grid). */
    val onReachPageEndState = StateFlowFactory.create(false)
    val onReachPageEnd = onReachPageEndState.asStateFlow()

    /** The label of the sort chip: the text of the selected order filter. */
    val backTitleState = StateFlowFactory.create("")
    val backTitle = backTitleState.asStateFlow()

    /** The number of campaigns the sort chip shows: the list's total from its pagination. */
    val displayTypeState = StateFlowFactory.create(0)
    val displayType = displayTypeState.asStateFlow()

    /** Starts the view model's event streams and its click and impression logs. */
    fun load() {
        observeEvents()
        logService.observeLogs(this)
    }

    /** Loads the first page again, in the selected sort. */
    fun loadCampaigns() {
        currentPage = 0
        totalPage = null
        isLastPage = false
        onReachPageEndState.value = false
        compositeDisposable.clear()
        isLoading = false
        loadPage(1, true)
    }

    fun onRefresh() {
        isRefreshingState.value = true
        loadCampaigns()
    }

    /** Requests the next page while one is left and none is running. */
    fun onLoadMore() {
        if (isLoading || isLastPage) return
        onReachPageEndState.value = true
        loadPage(currentPage + 1, false)
    }

    /** The sort chip: opens the sort sheet (the log service logs it as the sort click). */
    fun onBack() {
        onEntityUpdated(UiState2.Loading)
        isSortVisibleState.value = true
    }

    /** The empty list's button: loads the list again. */
    fun onItemClick() {
        loadCampaigns()
    }

    /**
     * A campaign card (RecruitingItem.navigateToProduct) opens the application screen of the
     * campaign whose product it shows; the log service logs the click with the campaign id.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        if (entity is ApplyAction.ViewProduct) {
            val campaignId = campaigns.firstOrNull { it.relatedProductUuid == entity.productUuid }?.id?.toString() ?: return
            onEntityUpdated(UiState2.Text(campaignId))
            status.event.value = AvailableTrialEvent.ApplyCampaign(campaignId)
        }
    }

    fun onSortSelected(sort: LanteVikSortType) {
        if (sort.name != selectedSort) {
            selectedSort = sort.name
            loadCampaigns()
        }
    }

    fun onSortDismiss() {
        isSortVisibleState.value = false
    }

    /**
     * Requests [page] in pages of 20 (the size the trial campaign API's other list, the
     * my-activity list, pages with); [isFirst] replaces the shown campaigns.
     */
    private fun loadPage(page: Int, isFirst: Boolean) {
        isLoading = true
        status.state.value = true
        repository.lanteVikApis.getTrialCampaigns(page, 20, selectedSort)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> onPageLoaded(page, isFirst, response) },
                { error ->
                    isLoading = false
                    status.state.value = false
                    isRefreshingState.value = false
                    onReachPageEndState.value = false
                    postError(error, false)
                },
            )
            .let { compositeDisposable.add(it) }
    }

    private fun onPageLoaded(page: Int, isFirst: Boolean, response: LanteVikListResponse) {
        isLoading = false
        status.state.value = false
        isRefreshingState.value = false
        onReachPageEndState.value = false
        currentPage = response.pagination?.page ?: page
        totalPage = response.pagination?.totalPage
        response.orderFilters?.let { filters ->
            sortOptionsState.value = filters
            filters.firstOrNull { it.selected == true }?.let { selected ->
                selected.value?.let { selectedSort = it }
                backTitleState.value = selected.text.orEmpty()
            }
        }
        if (isFirst) {
            campaigns.clear()
            updateViewTypeState.value = updateViewTypeState.value + 1
        }
        val items = response.items.orEmpty()
        campaigns.addAll(items)
        displayItemsState.value = toRecruitingItems(campaigns, this)
        displayTypeState.value = response.pagination?.totalItemSize ?: campaigns.size
        // Without a page count, an empty page ends the list.
        isLastPage = totalPage?.let { currentPage >= it } ?: items.isEmpty()
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
