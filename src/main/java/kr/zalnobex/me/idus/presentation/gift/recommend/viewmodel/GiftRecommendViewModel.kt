/*
 * Drives a gift recommendation product list. It keeps a set of filter query pairs, turns it into
 * paged product requests through the use case, and feeds each response into the list, theme,
 * target option, price filter and quick filter states, emitting actions for the view. User events
 * arrive in onBeforeEntityUpdated, which edits filterSet or the selected theme or target and then
 * calls reload. reload clears paging and the lists before loadData asks for page one. onStart
 * applies the scheme query to filterSet and the sort before any user-driven load.
 */
package kr.zalnobex.me.idus.presentation.gift.recommend.viewmodel

import base.BaseViewModel

import giftlog.LogService

import androidx.databinding.ObservableField

import io.reactivex.disposables.CompositeDisposable

import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.common.filter.item.QuickFilterFactory
import kr.zalnobex.me.idus.presentation.common.filter.util.fetchSortOrNull
import kr.zalnobex.me.idus.presentation.common.filter.util.filterQueryMap
import kr.zalnobex.me.idus.presentation.common.filter.util.filterString
import kr.zalnobex.me.idus.presentation.common.filter.util.isFilterActive
import kr.zalnobex.me.idus.presentation.common.filter.util.toFilterSet
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendStringProvider

import bus.EventBus

import busevent.FavoriteChangedEvent

import binding.hide
import binding.show
import app.util3.toggle
import emptyview.EmptyViewEvent
import emptyview.EmptyViewState

import event.Action

import product.ProductEvent
import product.ProductItemMapper

import productlist.ProductListItem

import pricefilter.PriceFilterItem

import user.session.UserSession as UserInfoManager

import filterstate.FilterItemsState

import optionstate.ThemeSelectionState

import optionitem.OptionItem

import recommend.GiftCardRecommendationUiState
import recommend.GiftRecommendUseCase

import quickfilter.QuickFilter
import quickfilter.SortSharedViewModel

import resource.Resource

import themestate.ThemeListState

import themeitem.ThemeItem

import footer.LoadingFooter

import giftaction.GiftRecommendAction
import giftaction.GiftRecommendViewEvent

import filterevent.FilterAction
import filterevent.FilterViewEvent

/**
 * themeId and targetId are only starting values: every successful load overwrites them with the
 * selection reported by the theme and option states.
 */
class GiftRecommendViewModel(
    themeId: String?,
    targetId: String?,
    private val sortSharedViewModel: SortSharedViewModel,
    private val schemeFilterQuery: String,
    private val logService: LogService,
    private val useCase: GiftRecommendUseCase,
    private val stringProvider: GiftRecommendStringProvider
) : BaseViewModel() {
    /**
     * When null, the next request asks for page (0 + 1) = 1; after a response with currentPage 2,
     * the next request asks for page 3.
     */
    private var pagination: LegacyPagination? = null
    /**
     * While true, loadData skips the full-screen loading state, appends impressions instead of
     * replacing them, and shows the footer on error; a success or non-error result resets it to
     * false.
     */
    var loadingMore = false
    private var themeId: String? = themeId
    private var targetId: String? = targetId

    val networkStatus = ObservableField(NetworkStatus.SUCCESS)

    // State
    val loadState = GiftCardRecommendationUiState()
    val themeItems = ThemeListState()
    val optionItems = ThemeSelectionState()
    val filterItems = FilterItemsState()

    // List
    val listItems = arrayListOf<Any>()
    /**
     * Holds only product rows, while listItems also carries the footer; every emptiness check
     * below uses this list.
     */
    val products = arrayListOf<Any>()
    /**
     * Sits as the last entry of listItems only while the pagination reports more pages.
     */
    val loadingFooter = LoadingFooter(this)
    val quickFilters = ObservableField<QuickFilter>()

    // Filters
    private val filterSet = linkedSetOf<Pair<String, String>>()

    private val disposables = CompositeDisposable()

    val emptyState = EmptyViewState(this)

    /**
     * Drops every pair including the sort, resets the shared sort, and keeps only the selected
     * filter item queries before loading page one again.
     */
    private fun resetFilters() {
        filterSet.clear()
        sortSharedViewModel.resetSort()
        filterSet.addAll(filterItems.selectedFilterQueries)
        reload()
        emit(GiftRecommendAction.FiltersReset)
    }

    /**
     * Pagination must be cleared before loadData so page 1 is requested, and both lists are
     * cleared so new rows do not follow the old ones.
     */
    private fun reload() {
        pagination = null
        loadingFooter.viewEvent.hide()
        listItems.clear()
        products.clear()
        loadData()
        emit(GiftRecommendAction.Reload)
    }

    /**
     * Rebuilds filterSet from the query plus the selected filter items; the held sort is added
     * only when the query has no "sort" pair. It does not load; it only updates the logged query
     * set.
     */
    fun applyQuery(query: String?) {
        filterSet.clear()
        filterSet.addAll(query.toFilterSet())
        filterSet.addAll(filterItems.selectedFilterQueries)
        filterSet.find { it.first == "sort" }?.let {
            // 스키마를 통해 정렬이 단순 변경된 경우 스키마 정렬 파라미터를 따른다.
        } ?: kotlin.run {
            // 정렬 관련 필터가 따로 지정되어 있지 않으면 유지중인 정렬을 선택한다.
            filterSet.addAll(sortSharedViewModel.requestQuery)
        }
        logService.updateQuerySet(filterSet)
    }

    /**
     * The reset variant is used when the quick filter reset is enabled, which the FilterItemEvent
     * branch sets whenever any quick filter is on.
     */
    private fun updateEmptyState() {
        val isQuickFilterResetApplied = quickFilters.get()?.reset?.isEnabled?.get() == true
        with(emptyState) {
            if (isQuickFilterResetApplied) {
                showEmptyReset.set(true)
                emptyViewType.set("EMPTY_RESET")
                emptyMessage.set(stringProvider.getString(GiftRecommendStringProvider.Code.EMPTY_RESET))
                emptyButtonText.set(stringProvider.getString(GiftRecommendStringProvider.Code.EMPTY_BY_FILTER))
            } else {
                showEmptyReset.set(false)
                emptyViewType.set("EMPTY")
                emptyMessage.set(stringProvider.getString(GiftRecommendStringProvider.Code.EMPTY))
            }
        }
    }

    /**
     * Disposes the one CompositeDisposable that every use case call in this class receives, ending
     * pending requests.
     */
    override fun release() {
        disposables.dispose()
    }

    /**
     * Each branch handles one view event, and most end in reload, which refetches page one with
     * the updated filterSet.
     */
    override fun onBeforeEntityUpdated(viewEvent: Action) {
        when (viewEvent) {
            is ProductEvent.FavoriteClickEvent -> {
                // Users without an id, or with this fixed id, are asked to log in first.
                val userId = UserInfoManager.getInstance().userInfo?.userId
                // Starts as guest and changes only when a non-empty user id is present.
                var isGuest = true
                try {
                    if (userId != null && "" != userId) {
                        isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                    }
                } catch (e: Exception) {
                }
                if (isGuest) {
                    emit(GiftRecommendAction.ShowLogin)
                } else {
                    val productItem = viewEvent.value
                    val isFavorite = productItem.isFavorite.get()
                    // The callback flips the star only on Success, so a failed request leaves it
                    // unchanged; the posted event carries the new state and product id.
                    useCase.favoriteUseCase.toggleFavorite(disposables, productItem.data.productId, {
                        if (it is Resource.Success) {
                            productItem.isFavorite.set(!isFavorite)
                            EventBus.post(FavoriteChangedEvent(!isFavorite, false, productItem.data.productId))
                        }
                    }, isFavorite)
                }
            }

            is FilterViewEvent.FilterItemEvent -> {
                val filterItem = viewEvent.value
                logService.sendFilterSelectEvent(filterItem.filterId, filterItem.isEnabled.get())

                // The item's query is parsed into pairs, and enabling or disabling adds or removes
                // exactly those pairs.
                val filterQuery = filterItem.query.toFilterSet()
                if (filterItem.isEnabled.get()) {
                    filterSet.addAll(filterQuery)
                } else {
                    filterSet.removeAll(filterQuery)
                }

                // Quick filter 복원
                quickFilters.get()?.let {
                    // Reset is enabled if at least one quick filter is still on.
                    it.reset.isEnabled.set(it.filtersSet.any { filter -> filter.isEnabled.get() })
                }
                reload()
            }

            is EmptyViewEvent.FilterResetEvent -> {
                // Keeps the sort pairs and drops every other filter, then puts back the selected
                // filter item queries.
                filterSet.removeAll { it.first != "sort" }
                filterSet.addAll(filterItems.selectedFilterQueries)
                reload()
                emit(GiftRecommendAction.FiltersReset)
            }

            is GiftRecommendViewEvent.LoadMore -> {
                // Pagination is kept, so this request asks for the page after the current one.
                loadingFooter.viewEvent.hide()
                loadData()
            }

            is GiftRecommendViewEvent.ThemeSelected -> {
                val themeChildId = viewEvent.themeId
                themeId = themeChildId
                themeItems.selectTheme(themeChildId)
                // A theme change clears all filters and the sort, then reloads with the new
                // themeId.
                resetFilters()
            }

            is GiftRecommendViewEvent.TargetSelected -> {
                val targetChildId = viewEvent.targetId
                targetId = targetChildId
                optionItems.selectTarget(targetChildId)
                resetFilters()
            }

            is GiftRecommendViewEvent.FilterToggled -> {
                val filterId = viewEvent.filterId
                val isEnabled = viewEvent.isEnabled
                logService.sendFilterSelectEvent(filterId, isEnabled)
                // showFilterReset is flipped on every toggle, whichever way the filter went.
                filterItems.showFilterReset.toggle()

                val filterQuery = filterId.toFilterSet()
                if (isEnabled) filterSet.addAll(filterQuery) else filterSet.removeAll(filterQuery)
                reload()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        logService.initializeLog(this)
        logService.themeId = themeId
        logService.targetId = targetId
        // Parts containing theme_id or target_id are dropped because those ids come from the
        // constructor; for example "theme_id=3&sort=new" becomes "sort=new".
        if (schemeFilterQuery.isNotEmpty()) {
            val query = schemeFilterQuery.split("&")
                .filter { !it.contains("theme_id") && !it.contains("target_id") }
                .joinToString("&")
            applyQuery(query)
            sortSharedViewModel.updateSortSchemeParam(query)
        }
        // Sets the empty view text before any result arrives.
        updateEmptyState()
    }

    private fun loadData() {
        // The full loading state appears only for loads that are not load-more requests.
        if (!loadingMore) {
            loadState.viewEvent.show()
            networkStatus.set(NetworkStatus.LOADING)
        }
        // This refers to the same set, not a copy.
        val filter = filterSet
        logService.updateQuerySet(filter)
        loadState.isFilterAvailable.set(filter.isFilterActive())
        val filterQueryMap = filter.filterQueryMap
        val sort = filter.fetchSortOrNull()

        // Ids that are not numeric become null in the request.
        useCase.recommendUseCase.load(ProductListRequest(filter = filterQueryMap, sort = sort, themeId = themeId?.toIntOrNull(), targetId = targetId?.toIntOrNull(), page = ((pagination?.currentPage ?: 0) + 1)), disposables, { result ->
            loadState.viewEvent.hide()
            loadState.loadingViewEvent.hide()

            when (result) {
                is Resource.Success -> {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    // The footer is removed first so that, if it is added back, it comes after the
                    // new rows.
                    listItems.remove(loadingFooter)
                    val response = result.data

                    pagination = response.pagination
                    val products = response.products
                        ?.mapIndexed { i, product ->
                            ProductItemMapper.mapToProductItem(product, listItems.size + i, loadState.isFilterAvailable, viewListener = this@GiftRecommendViewModel)
                        }
                        ?.map { ProductListItem(it) }
                        ?: emptyList()
                    // The local products list shadows the field, so the field is reached through
                    // the qualified this.
                    products.let {
                        this@GiftRecommendViewModel.products.addAll(it)
                        listItems.addAll(it)
                    }

                    // With totalPages 3 and currentPage 1 the footer is added; with null
                    // pagination 0 > 0 fails and no footer is added.
                    if ((pagination?.totalPages ?: 0) > (pagination?.currentPage ?: 0)) {
                        listItems.add(loadingFooter)
                    }
                    loadingFooter.viewEvent.hide()

                    // Quick filters are rebuilt from every successful response, load-more pages
                    // included.
                    quickFilters.set(QuickFilterFactory.createQuickFilters(response.quickFilters, response.quickFilterSections, this@GiftRecommendViewModel))
                    loadState.isFilterGroupAvailable.set(!response.quickFilters.isNullOrEmpty())
                    emit(FilterAction.QuickFiltersLoaded(quickFilters.get()))

                    (response.optionItems?.mapIndexed { index, item ->
                        if (item.status == true) {
                            val options = item.options?.mapIndexed { i, option ->
                                OptionItem(i, option.id ?: "", option.title ?: "", option.status == true, this@GiftRecommendViewModel)
                            } ?: emptyList()
                            optionItems.setItems(options)
                            targetId = optionItems.selectedTargetId
                            emit(GiftRecommendAction.OptionItems(options))
                        }
                        // Every option item becomes a theme, whatever its status.
                        ThemeItem(index, this@GiftRecommendViewModel, item.id ?: "", item.title ?: "", item.thumbnail ?: "", item.status == true)
                    } ?: emptyList()).let {
                        themeItems.setItems(it)
                        themeId = themeItems.selectedThemeId
                        emit(GiftRecommendAction.ThemeItems(it))
                    }

                    (response.filterItems?.firstOrNull { it.category == "PRICE" }?.filters?.map {
                        PriceFilterItem(it.filterId ?: "", it.query ?: "", it.status == true, this@GiftRecommendViewModel)
                    } ?: emptyList()).let { items ->
                        filterItems.setItems(items)
                        emit(GiftRecommendAction.FilterItems(items))
                    }

                    logService.themeId = themeId
                    logService.targetId = targetId

                    quickFilters.get()?.updateTotalCount(response.pagination?.totalCount ?: 0)
                    // On load more the impression items are appended; a first page replaces them
                    // along with the current filter log.
                    if (loadingMore) {
                        logService.impressionLogger.appendItems(LogService.toImpressionItems(response.products ?: emptyList(), this@GiftRecommendViewModel.products.size))
                    } else {
                        logService.impressionLogger.setItems(LogService.toImpressionItems(response.products ?: emptyList(), 0), logService.createFilterLog(logService.querySet.filterString), false)
                        // The background event with the total result count is written only for
                        // first-page loads.
                        with(response.pagination?.totalCount ?: 0) {
                            KinesisLogger.writeV2(pageName = PageName.gift_product_list, eventName = EventName.BG, stringProps = mapOf(
                                PropertyKey.filter to logService.querySet.filterString, PropertyKey.deeplink_uri to logService.deeplinkUri
                            ), numberProps = mapOf(
                                PropertyKey.gift_survey_theme_id to logService.themeId?.toIntOrNull(), PropertyKey.gift_survey_target_id to logService.targetId?.toIntOrNull(), PropertyKey.result_count to this
                            ))
                        }
                    }
                    loadingMore = false
                }
                is Resource.Error -> {
                    // On a load-more failure the footer comes back so the next page can be
                    // requested again; otherwise the whole screen shows the failure state.
                    if (loadingMore) loadingFooter.viewEvent.show() else networkStatus.set(NetworkStatus.FAILURE)
                }
                else -> {
                    loadingMore = false
                    networkStatus.set(NetworkStatus.SUCCESS)
                    listItems.remove(loadingFooter)
                }
            }
            // Empty-state fields are touched only when the load did not fail, so a failure keeps
            // its own view.
            if (networkStatus.get() != NetworkStatus.FAILURE) {
                if (products.isEmpty()) updateEmptyState()
                emptyState.showLoading.set(products.isEmpty())
            }
            // The empty message shows for either no products or a failed load, and the list is
            // emitted after every result.
            loadState.showEmptyMessage.set(products.isEmpty() || networkStatus.get() == NetworkStatus.FAILURE)
            emit(GiftRecommendAction.ListItems(listItems))
        })
    }
}
