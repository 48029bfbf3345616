/*
 * Drives a gift recommendation product list. It turns the selected filter pairs, the theme id, the
 * target id and the next page number into one query string for the recommend use case. When a
 * response arrives, it rebuilds the content list, the theme options, the sort options, the price
 * filters and the quick filter from that response. It then reports each change to the view through
 * handleAction and sends logs. The shared state is the selectedFilters set, pagination and the two
 * item lists. Every filter change goes through refresh, which clears paging and the lists before
 * loadData builds a new first-page request.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.recommend.viewmodel

import androidx.databinding.ObservableField

import app.filter.presenter.ExhibitionDetailData
import app.filter.presenter.SortSharedViewModel

import io.reactivex.disposables.CompositeDisposable

import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.api.model.ProductListRequest
import kr.zalnobex.me.idus.api.model.gift.recommend.GiftRecommendListResponse
import kr.zalnobex.me.idus.v2.presentation.gift.recommend.log.GiftRecommendLogService
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendStringProvider

import util.hide
import app.callbacks.show
import app.util3.toggle

import base.BaseViewModel

import bus.EventBus
import busevent.FavoriteChangedEvent
import event.LogEvent
import result.ApiResult
import emptystate.EmptyStateEvent
import emptystate.EmptyStateViewModel
import favorite.FavoriteEvents
import filterevent.FilterEvent
import filterevent.FilterUiEvent
import filterquery.parseSelectedValues
import filterquery.toFilterLabel
import filterquery.toQueryString
import contract.UserIntent
import action.ViewAction
import themelist.OptionListHolder
import themeoption.OptionItem
import usecase.RecommendUseCase
import usecase.ListViewState
import targetlist.SortOptionList
import targetoption.SortOptionItem
import pricelist.PriceFilterList
import priceoption.PriceFilterItem
import loadmore.LoadMoreItem
import resultcount.ResultCountItem
import productitem.ProductItem
import mapper.toProductItem
import quickfilter.FilterModelMapper
import session.UserSession
import util.isTrue

/**
 * themeId and targetId start from the constructor arguments. They are then overwritten both by
 * user intents and by whatever the server marks as selected in each response.
 */
class GiftRecommendViewModel(
    themeId: String?,
    targetId: String?,
    val sortSharedViewModel: SortSharedViewModel,
    val logService: GiftRecommendLogService,
    val useCase: RecommendUseCase,
    val stringProvider: GiftRecommendStringProvider
) : BaseViewModel() {

    /**
     * Null means the next request carries no page parameter, so it asks for the first page. After
     * each success it holds the pagination from the last response.
     */
    var pagination: Pagination? = null
    var themeId: String? = themeId
    var targetId: String? = targetId
    /**
     * While true, loadData keeps the full-screen loading state off, and a failure shows the
     * load-more item again instead of the failure status. A successful response or an unmatched
     * response resets it to false.
     */
    var loadingMore = false

    val networkStatus = ObservableField(NetworkStatus.SUCCESS)
    val loadState = ListViewState()
    val optionList = OptionListHolder()
    val sortList = SortOptionList()
    val priceList = PriceFilterList()
    /**
     * The adapter list: an optional result-count header, then products, then loadMoreItem at the
     * end while more pages remain. productItems holds only the products and decides whether the
     * list counts as empty.
     */
    val contentItems = ArrayList<Any>()
    val productItems = ArrayList<Any>()
    val loadMoreItem = LoadMoreItem(this)
    val quickFilter = ObservableField<ExhibitionDetailData>()
    /**
     * Key/value query pairs in insertion order. A pair that is already present is not added again,
     * so toggling the same filter twice leaves one entry.
     */
    val selectedFilters = LinkedHashSet<Pair<String, String?>>()
    val disposables = CompositeDisposable()
    val emptyState = EmptyStateViewModel(this)

    /**
     * Picks between two empty-state texts. When the quick filter's parent is selected, the reset
     * button is shown and filter-specific messages are used. Otherwise only the plain empty
     * message is shown.
     */
    fun updateEmptyState() {
        val isQuickFilterSelected = quickFilter.get()?.filter?.selected?.get() == true
        with(stringProvider) {
            if (isQuickFilterSelected) {
                emptyState.resetVisible.set(true)   // 초기화 버튼 보임
                emptyState.eventName.set("EMPTY_RESET")
                emptyState.message.set(getMessageForCode(GiftRecommendStringProvider.Code.EMPTY_RESET))
                emptyState.resetMessage.set(getMessageForCode(GiftRecommendStringProvider.Code.EMPTY_BY_FILTER))
            } else {
                emptyState.resetVisible.set(false)  // 초기화 버튼 숨김
                emptyState.eventName.set("EMPTY")
                emptyState.message.set(getMessageForCode(GiftRecommendStringProvider.Code.EMPTY))
            }
        }
    }

    override fun onEnter() {
        super.onEnter()
        // Registers this view model with the log service, then copies the current ids into it so
        // the first logs carry them.
        logService.observeLogs(this)

        logService.themeId = themeId
        logService.targetId = targetId
        updateEmptyState()
    }

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        // Events that are not LogEvent are ignored, so every branch below only sees events of that
        // type.
        if (entity !is LogEvent) return
        when (entity) {
            is FavoriteEvents.FavoriteClick -> {
                // 비로그인 또는 게스트 계정이면 찜 요청을 보내지 않음
                val userUuid = UserSession.getInstance().userInfo?.uuid
                // The user starts out as a guest. The flag becomes false only when a non-empty
                // uuid differs from the fixed identifier in the code; an exception inside the
                // check leaves it true.
                var isGuest = true
                try {
                    if (!userUuid.isNullOrEmpty()) {
                        isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    }
                } catch (e: Exception) {
                }
                if (isGuest) {
                    // Guests get ShowLoadingAction and no favorite request is sent.
                    handleAction(ViewAction.ShowLoadingAction)
                    return
                }

                val target = entity.item
                // The like state is read before the request. On success the state is flipped and
                // the new value is broadcast on the EventBus, while failures leave it unchanged.
                val isLiked = target.favorite.get()
                useCase.favorite.put(disposables, target.product.uuid, { response ->
                    if (response is ApiResult.Success) {
                        target.favorite.set(!isLiked)
                        EventBus.publisher.onNext(FavoriteChangedEvent(!isLiked, false, target.product.uuid))
                    }
                }, isLiked)
            }

            is EmptyStateEvent.FilterResetEvent -> {
                // Drops every pair except those keyed "sort", then puts back the price pairs the
                // price list still has selected, before reloading from page one.
                selectedFilters.removeAll { it.first != "sort" }
                selectedFilters.addAll(priceList.selectedPairs())
                refresh()
                handleAction(ViewAction.ClearListAction)
            }

            is filter.state.FilterEvent.Toggle -> {
                val item = entity.filter
                logService.logListNavigation(item.title, item.selected.get())
                // The subtitle holds a query string that is parsed into pairs. These are added
                // when the chip is now selected and removed when it is not.
                val parsedFilters = parseSelectedValues(item.subtitle)
                if (item.selected.get()) selectedFilters.addAll(parsedFilters) else selectedFilters.removeAll(parsedFilters)
                quickFilter.get()?.let {
                    // The parent chip counts as selected when any child chip is selected.
                    // updateEmptyState reads this to decide whether to show the reset button.
                    it.filter.selected.set(it.list.any { item -> item.selected.get() })
                }
                refresh()
            }

            is UserIntent.RefreshIntent -> {
                // Hides the retry item and reloads with the current pagination, so when pagination
                // is set this asks for the next page rather than page one.
                loadMoreItem.visible.hide()
                loadData()
            }

            is UserIntent.ThemeChangeIntent -> {
                themeId = entity.id
                // Marks only the option whose value equals the new id and moves the selected index
                // to it. If nothing matches, the index keeps its old value.
                optionList.apply {
                    items.forEach { item ->
                        if (item.value == entity.id) {
                            selected.set(item.index)
                        }
                        item.selected.set(item.value == entity.id)
                    }
                }
                // A theme change clears all filters, including the shared sort queries, but
                // resetFilters re-adds the selected price pairs.
                resetFilters()
            }

            is UserIntent.TargetChangeIntent -> {
                targetId = entity.id
                sortList.apply {
                    items.forEach { item ->
                        if (item.value == entity.id) {
                            selected.set(item.index)
                        }
                        item.checked.set(item.value == entity.id)
                    }
                }
                // A target change resets filters in the same way as a theme change.
                resetFilters()
            }

            is UserIntent.FilterSelectIntent -> {
                val query = entity.query
                val isSelected = entity.isSelected
                logService.logListNavigation(query, isSelected)
                // Flips selectionChanged so observers of the price list are notified even when the
                // value itself does not change.
                priceList.selectionChanged.toggle()
                val parsedFilters = parseSelectedValues(query)
                if (isSelected) selectedFilters.addAll(parsedFilters) else selectedFilters.removeAll(parsedFilters)
                refresh()
            }
            else -> {}
        }
    }

    /**
     * Builds the request from the current state and applies the response to every list, then
     * always ends by updating empty flags and dispatching ContentUpdate.
     */
    fun loadData() {
        if (!loadingMore) {
            loadState.isLoading.show()
            networkStatus.set(NetworkStatus.LOADING)
        }

        // This is the live selectedFilters set, not a copy. The gift-specific pairs below go into
        // the copy made by toMutableSet, so they never leak into the user's selections.
        val apiFilters = selectedFilters
        loadState.filterLabel.set(apiFilters.toFilterLabel())
        // 필터 로깅
        logService.updateSelectedFilters(apiFilters)

        // Gift 관련 필터 추가 (Set으로 관리하여 중복 방지)
        val finalFilters = apiFilters.toMutableSet()
        finalFilters.add("from" to "GIFT_SURVEY")
        themeId?.let { finalFilters.add("theme_id" to it) }
        targetId?.let { finalFilters.add("target_id" to it) }

        // Pagination 정보 추가 (다음 페이지 로드)
        pagination?.currentPage?.let { currentPage ->
            val nextPage = currentPage + 1
            // Example: if the last response had currentPage 2, the request asks for page "3".
            // After refresh, pagination is null and no page pair is sent.
            finalFilters.add("page" to nextPage.toString())
        }

        val param = ProductListRequest(finalFilters.toQueryString())
        useCase.recommendList.load(param, disposables) { response ->
            loadState.isLoading.hide()
            loadState.isRefreshing.hide()
            when (response) {
                is ApiResult.Success<GiftRecommendListResponse> -> {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    // The load-more item is taken out here and re-added after the new products, so
                    // it always stays last.
                    contentItems.remove(loadMoreItem)
                    val data = response.data
                    pagination = data.pagination
                    val newItems = data.products?.mapIndexed { index, it ->
                        ProductItem(
                            it.toProductItem(
                                index = contentItems.size + index,
                                sortQueryString = loadState.filterLabel,
                                eventHandler = this
                            )
                        )
                    } ?: emptyList()
                    val paging = data.pagination
                    if (contentItems.isEmpty()) {
                        // The result-count header is added only to an empty list, which means once
                        // per first page. A missing pagination gives a count of 0.
                        contentItems.add(ResultCountItem(paging?.itemsSize ?: 0))
                    }
                    productItems.addAll(newItems)
                    contentItems.addAll(newItems)
                    // Example: with totalSize 3 and currentPage 1, the load-more item is appended.
                    // When the two are equal, it is not appended.
                    if ((pagination?.totalSize ?: 0) > (pagination?.currentPage ?: 0)) {
                        contentItems.add(loadMoreItem)
                    }
                    loadMoreItem.visible.hide()

                    // quick filter
                    val quickFilters = data.quickFilters
                    val uiQuickFilters = FilterModelMapper.toSectionItem(quickFilters, null, this)
                    this.quickFilter.set(uiQuickFilters)
                    loadState.hasQuickFilter.set(!quickFilters.isNullOrEmpty())
                    handleAction(FilterUiEvent.QuickFilterUpdated(this.quickFilter.get()))

                    // option
                    val optionItems = data.options?.mapIndexed { index, it ->
                        if (it.isSelected.isTrue()) {
                            val children = it.children?.mapIndexed { i, item ->
                                SortOptionItem(
                                    i,
                                    item.id ?: "",
                                    item.label ?: "",
                                    item.isSelected.isTrue(),
                                    this
                                )
                            } ?: emptyList()
                            sortList.apply {
                                items.clear()
                                items.addAll(children)
                                visible.set(children.isNotEmpty())
                                // Selects the first checked child, or index 0 when none is
                                // checked. In that case targetId becomes null even though index 0
                                // is shown as selected.
                                val index = children.indexOfFirst { it.checked.get() }.takeIf { it >= 0 } ?: 0
                                selected.set(index)
                                this@GiftRecommendViewModel.targetId = items.firstOrNull{ it.checked.get() }?.value
                            }
                            handleAction(ViewAction.SortOptionsUpdate(children))
                        }
                        OptionItem(
                            index,
                            it.id ?: "",
                            it.label ?: "",
                            it.imageUrl ?: "",
                            this,
                            it.isSelected.isTrue()
                        )
                    } ?: emptyList()
                    optionList.apply {
                        items.clear()
                        items.addAll(optionItems)
                        visible.set(optionItems.isNotEmpty())
                        val index = optionItems.indexOfFirst { it.selected.get() }.takeIf { it >= 0 } ?: 0
                        selected.set(index)
                        // The theme id becomes the server-selected option value, or null when no
                        // option is selected.
                        themeId = items.firstOrNull { it.selected.get() }?.value
                    }
                    handleAction(ViewAction.OptionListUpdate(optionItems))

                    // price
                    val priceItems = data.filters
                        ?.firstOrNull { it.label == "PRICE" }
                        ?.items
                        ?.map { PriceFilterItem(it.name ?: "", it.query ?: "", it.isSelected.isTrue(), this) }
                        .orEmpty()
                    priceList.apply {
                        items.clear()
                        items.addAll(priceItems)
                        visible.set(priceItems.isNotEmpty())
                    }
                    handleAction(ViewAction.PriceFilterUpdate(priceItems))

                    
                    // 로거
                    logService.apply {
                        // The ids are copied into the log service again because this response may
                        // have changed both of them.
                        this.themeId = this@GiftRecommendViewModel.themeId
                        this.targetId = this@GiftRecommendViewModel.targetId
                        val products = data.products ?: emptyList()
                        if (loadingMore) {
                            val start = productItems.size
                            impressionLogger.logImpression(GiftRecommendLogService.buildProductJsonList(start, products))
                        } else {
                            impressionLogger.logListExposure(
                                GiftRecommendLogService.buildProductJsonList(0, products),
                                buildFilterLog(getSelectedFilterString()),
                                false
                            )
                        }

                        // The page-level BG event is sent only on loads that are not load-more.
                        // Ids that do not parse as integers are sent as null.
                        if (!loadingMore) {
                            KinesisLogger.sendEvent(
                                pageName = PageName.gift_product_list,
                                eventName = EventName.BG,
                                stringProps = mapOf(
                                    PropertyKey.filter to getSelectedFilterString(),
                                    PropertyKey.deeplink_uri to deeplinkUri
                                ),
                                numberProps = mapOf(
                                    PropertyKey.gift_survey_theme_id to themeId?.toIntOrNull(),
                                    PropertyKey.gift_survey_target_id to targetId?.toIntOrNull(),
                                    PropertyKey.result_count to (paging?.itemsSize ?: 0)
                                )
                            )
                        }
                    }
                    loadingMore = false
                }

                is ApiResult.Failure -> {
                    // During load-more, a failure brings back the retry item and keeps the list.
                    // Otherwise the screen switches to the failure status.
                    if (loadingMore) {
                        loadMoreItem.visible.show()
                    } else {
                        networkStatus.set(NetworkStatus.FAILURE)
                    }
                }

                else -> {
                    loadingMore = false
                    networkStatus.set(NetworkStatus.SUCCESS)
                    contentItems.remove(loadMoreItem)
                }
            }

            // On failure the empty state is left untouched, so a failure screen is not mixed with
            // the empty message.
            if (networkStatus.get() != NetworkStatus.FAILURE) {
                if (productItems.isEmpty()) updateEmptyState()
                emptyState.visible.set(productItems.isEmpty())
            }

            // The empty view shows for an empty product list or a failed load.
            loadState.showEmpty.set(productItems.isEmpty() || networkStatus.get() == NetworkStatus.FAILURE)
            handleAction(ViewAction.ContentUpdate(contentItems))
        }
    }

    /**
     * Pagination must be cleared before loadData so that the request targets page one and the item
     * indices restart at 0.
     */
    fun refresh() {
        pagination = null
        loadMoreItem.visible.hide()
        contentItems.clear()
        productItems.clear()
        loadData()
        handleAction(ViewAction.ResetListAction)
    }

    /**
     * Clears both the local selections and the shared sort queries, then keeps only the selected
     * price pairs before reloading.
     */
    fun resetFilters() {
        selectedFilters.clear()
        sortSharedViewModel.sortQueries.clear()
        selectedFilters.addAll(priceList.selectedPairs())
        refresh()
        handleAction(ViewAction.ClearListAction)
    }

    override fun onCleared() {
        // Disposes every request added by the use-case calls, so no callbacks run after the view
        // model is cleared.
        disposables.dispose()
    }

    interface ViewContract {
    }
}
