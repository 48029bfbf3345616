/*
 * Backs the favourites list screen: it loads the user's favourite products a page at a time, with
 * any active category filters, and when the list is wholly empty it shows recommended products in
 * its place. Every load builds lists of row items (count header, product rows, empty row, filter
 * chips) and hands them to the screen through sendEvent. Row clicks come back through
 * onBeforeEntityUpdated, which toggles favourites, validates categories or changes the filter set.
 * Favourite changes travel over the event bus, so a toggle anywhere updates the matching row here.
 * One CompositeDisposable is shared by every request, so starting a list load cancels any request
 * still running.
 */
package kr.zalnobex.me.idus.v2.presentation.favorite.content.product.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import app.util3.ConsumableEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.ui.enums.ActiveType
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.log.FavoriteProductLogService
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteProductStringProvider

import usecase.UseCaseGroup
import usecase.ViewState

import app.util3.TextUtils2
import util.hide
import util.isShowing
import util.show

import base.BaseViewModel

import quickfilter.FilterModelMapper
import product.FavoriteTarget
import filterevent.FilterUiEvent
import filter.state.FilterEvent
import filterquery.buildQuery
import filterquery.parseQuery
import app.filter.presenter.ExhibitionDetailData
import result.ApiResult
import app.util.Result2
import productitem.ProductItem
import favorite.FavoriteEvents
import session.UserSession
import app.logging2.AppLog
import sale.bus.EventBus as RxBus
import busevent.FavoriteChangedEvent
import logevent.LogEvent
import emptystate.EmptyStateViewModel
import action.FavoriteViewAction
import favoriteitem.FavoriteHeaderItem
import favoriteitem.FavoriteEmptyItem
import countitem.TotalCountItem
import recommenditem.FavoriteRecommendTitleItem
import filteritem.FilterSelectItem
import filteritem.FilterCategoryItem
import filteritem.FilterClearItem

class FavoriteProductViewModel(
    private val logService: FavoriteProductLogService,
    private val useCaseGroup: UseCaseGroup,
    private val stringProvider: FavoriteProductStringProvider,
) : BaseViewModel() {

    /**
     * Built when the view model is constructed and disposed only in onCleared.
     */
    private val busSubscription = RxBus.listen(FavoriteChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            // If no favourite or recommendation row has that uuid, the safe-call chain yields null
            // and FavoriteViewAction.None is sent instead; a found row gets its isFavorite flag
            // set in place, and set returns Unit, so no event is sent then.
            findTargetItem(it.productUuid)?.target?.isFavorite?.set(it.isFavorite) ?: sendEvent(FavoriteViewAction.None)
        }, AppLog::e)

    init {
        // Hands this view model to the log service before the fields below are initialised.
        logService.observeLogs(this)
    }

    private val viewState = ViewState()
    private val compositeDisposable = CompositeDisposable()

    /**
     * The filter pairs sent with each favourites request. Being a LinkedHashSet, it drops
     * duplicate pairs and keeps the order they were added, which is the order buildQuery sees.
     */
    private val filterQuerySet = LinkedHashSet<Pair<String, String>>()
    /**
     * Filters turned on through chip toggles. applyFilterQuery adds them back after replacing the
     * query, so they survive a new query string.
     */
    val selectedFilters = LinkedHashSet<Pair<String, String>>()
    /**
     * Rows of the favourites list: an optional TotalCountItem followed by ProductItem rows, or a
     * single FavoriteEmptyItem when filters match nothing.
     */
    private val products = arrayListOf<Any>()
    /**
     * Rows of the recommendation list: a header, an optional title, then ProductItem rows appended
     * page by page.
     */
    private val recommendProducts = arrayListOf<Any>()
    private val categoryFilters = arrayListOf<Any>()
    private val categoryFacet = ObservableField<ExhibitionDetailData?>()
    /**
     * Built once and reused as the model of the no-match row added when a filtered load returns
     * nothing.
     */
    private val emptyState = EmptyStateViewModel(this).apply {
        resetVisible.show()
        filterVisible.show()
        eventName.set("EMPTY_RESET")
        message.set(stringProvider.getMessage(FavoriteProductStringProvider.Code.EMPTY_RESET))
        resetMessage.set(stringProvider.getMessage(FavoriteProductStringProvider.Code.EMPTY_BY_FILTER))
    }

    /**
     * Cursor of the favourites list. Its next value is sent as "next" with the following request,
     * and it is null before the first page.
     */
    private var paginationCursor: PaginationCursor? = null
    /**
     * Pagination of the recommendation list. When null, the next recommendation request asks for
     * page 1.
     */
    var pagination: Pagination? = null
    /**
     * Whether the current favourites load ran with any filter, recorded as the load starts.
     */
    private var hasFilter: Boolean = false

    /** ===== Load & Filter ===== */
    fun loadFavoriteProducts() {
        // Cancels every request still running, including recommendation loads, toggles and
        // category checks, because all of them share this disposable.
        compositeDisposable.clear()
        // A refresh shows its own pull indicator and a next page shows a paging row, so the
        // full-screen loader is used only for a plain first load.
        if (!viewState.isRefreshing.get() && !viewState.isProductPaging.get()) {
            viewState.loadingIndicator.show()
        }
        // Products are appended, not replaced, so a fresh first page needs reload (or refresh),
        // which clears the lists and the cursor first.
        hasFilter = filterQuerySet.isNotEmpty()
        useCaseGroup.favorite.load(
            TextUtils2.appendQuery(
                "/api/v4/favorite-product/products?",
                filterQuerySet.toMutableSet().apply {
                    // The copy keeps the cursor out of filterQuerySet. With no cursor, "next" is
                    // left out and the first page is requested.
                    paginationCursor?.next?.let { add("next" to it) }
                }
            ),
            compositeDisposable,
        ) { result ->
            when (result) {
                is ApiResult.Success -> {
                    result.data.also { response ->
                        paginationCursor = response.pagingCursor
                        logService.recommendMode = false
                        with(viewState) {
                            val isPaging = isProductPaging.get()
                            val total = response.total
                            val products = response.products

                            // 노출 로그
                            if (isPaging) {
                                // Later pages log impressions starting at the number of product
                                // rows already shown. For example, with 20 rows a new page logs
                                // from position 20.
                                logService.favoriteImpressionLogger.value.log(
                                    list = FavoriteProductLogService.buildProductLogs(
                                        favoriteProducts = products,
                                        position = this@FavoriteProductViewModel.products.filterIsInstance<ProductItem>().size,
                                    )
                                )
                            } else {
                                // A first page replaces the logged objects and refreshes them only
                                // when filters are set, then logs the result count (0 when total
                                // is null) with the current filter query.
                                logService.favoriteImpressionLogger.value.setObjects(
                                    objects = logService.buildPositionJsons(products),
                                    event = FavoriteProductLogService.buildFilterImpressionParams(
                                        filterQuerySet.buildQuery()
                                    ),
                                    needRefresh = hasFilter,
                                )
                                KinesisLogger.log(
                                    pageName = PageName.favorite_list,
                                    eventName = EventName.BG,
                                    stringProps = mapOf(PropertyKey.filter to filterQuerySet.buildQuery()),
                                    numberProps = mapOf(PropertyKey.result_count to (total ?: 0)),
                                )
                            }

                            isLoadingFirstPage.set(false)

                            // An empty or null product list on a later page takes this branch too,
                            // but then the already loaded products are kept.
                            if (products.isNullOrEmpty()) {
                                // On a later page an empty result keeps the loaded rows. On a
                                // first page the outcome depends on hasFilter: either a single
                                // no-match row, or the empty state with recommendations.
                                if (isPaging) {
                                    // 다음 페이지가 비어 있으면 이미 불러온 목록을 그대로 둡니다.
                                } else if (hasFilter) {
                                    // 필터가 적용된 결과가 없는 경우
                                    emptyShown.hide()
                                    this@FavoriteProductViewModel.products.clear()
                                    this@FavoriteProductViewModel.products.add(FavoriteEmptyItem(emptyState))
                                } else {
                                    // 찜 목록이 아예 빈 경우 추천 상품을 보여줍니다.
                                    emptyShown.show()
                                    // This clears the favourite rows, so the Products event below
                                    // sends an empty list. The recommendation rows arrive
                                    // separately.
                                    showRecommendProducts(isLoadingFail = false)
                                }
                            } else {
                                // 상품이 있는 경우
                                emptyShown.hide()

                                // The count row is added only once per fresh list, on the first
                                // non-empty page, and the total used is the one from that
                                // response.
                                val hasTotalCount = this@FavoriteProductViewModel.products.any { it is TotalCountItem }
                                // Positions continue across pages. With 20 rows already loaded, a
                                // 10-item page gets positions 20 to 29.
                                val productStartIndex = this@FavoriteProductViewModel.products.filterIsInstance<ProductItem>().size

                                if (!hasTotalCount) {
                                    val totalProducts = total ?: 0
                                    val totalCountMessage = String.format(
                                        stringProvider.getMessage(FavoriteProductStringProvider.Code.TOTAL_COUNT),
                                        totalProducts,
                                    )
                                    this@FavoriteProductViewModel.products.add(
                                        TotalCountItem(totalCountMessage)
                                    )
                                }

                                products.forEachIndexed { index, product ->
                                    val filterItem = FavoriteTarget(
                                        position = productStartIndex + index,
                                        product = product,
                                    )
                                    this@FavoriteProductViewModel.products.add(ProductItem(filterItem))
                                }
                            }

                            // 첫 페이지일 때만 카테고리 필터를 다시 구성합니다.
                            if (!isPaging) {
                                // quickFilters are mapped only when present. Otherwise the facet
                                // becomes null and only the clear item, if any, is offered.
                                categoryFacet.set(response.quickFilters?.let { FilterModelMapper.toSectionItem(it, null, this@FavoriteProductViewModel) })

                                val shouldShowCategory = categoryFacet.get() != null && emptyShown.isShowing()
                                isCategoryVisible.set(shouldShowCategory)

                                val filters = categoryFilters
                                filters.clear()

                                val newItems = arrayListOf<Any>()

                                // 활성 필터가 있으면 '필터 해제' 항목 추가
                                if (filterQuerySet.isNotEmpty()) {
                                    // The clear item leads the chip row only while some filter is
                                    // active. The select item and one chip per facet entry follow
                                    // it.
                                    newItems.add(FilterClearItem(this@FavoriteProductViewModel))
                                }

                                categoryFacet.get()?.let { facet ->
                                    newItems.add(FilterSelectItem(facet))
                                    // 카테고리 칩 추가
                                    facet.list.forEach { newItems.add(FilterCategoryItem(it)) }
                                }

                                filters.addAll(newItems)
                                sendEvent(FilterUiEvent.Categories(filters))
                            }
                            // 리스트 갱신
                            sendEvent(FavoriteViewAction.Products(this@FavoriteProductViewModel.products))
                        }
                    }
                }

                is ApiResult.Failure -> {
                    // A failed load leaves the rows and the emptyShown flag as they were, but the
                    // flags below are still reset.
                    errorReporter.report(Pair(result.error, false))
                }

                else -> {}
            }

            with(viewState) {
                isRefreshing.hide()
                isProductPaging.hide()
                loadingIndicator.hide()
                // This is still true after a failed reload if the empty state was showing, so
                // recommendations are requested again in that case.
                if (emptyShown.get()) {
                    // uuid가 없거나 게스트 uuid이면 게스트로 간주합니다.
                    val uuid = UserSession.getInstance().userInfo?.uuid
                    // Guests get only the recommendation header from showRecommendProducts;
                    // recommended products are loaded for signed-in users only.
                    val isGuest = uuid.isNullOrEmpty() || uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                    if (!isGuest) {
                        // The current load has already finished, so the clear at the start of
                        // loadRecommendPage cancels nothing from it.
                        loadRecommendPage()
                    }
                }
            }
        }
    }

    /**
     * Resets both lists and both cursors so that the next favourites load starts from page one,
     * with a new count row and new positions.
     */
    fun reload() {
        paginationCursor = null
        pagination = null
        products.clear()
        recommendProducts.clear()
        loadFavoriteProducts()
    }

    /**
     * Starts the recommendation list over with a header. For a guest, or after a failed
     * recommendation load, the header alone is sent at once; otherwise a title is added and
     * loadRecommendPage appends the products and sends the list.
     */
    fun showRecommendProducts(isLoadingFail: Boolean) {
        viewState.isLoadingFirstPage.set(true)
        // The favourite rows are cleared here too, so a failed recommendation load also empties
        // the favourites list.
        products.clear()

        recommendProducts.apply {
            clear()
            // uuid가 없거나 게스트 uuid이면 게스트로 간주합니다.
            val uuid = UserSession.getInstance().userInfo?.uuid
            val isGuest = uuid.isNullOrEmpty() || uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
            add(FavoriteHeaderItem(isGuest, this@FavoriteProductViewModel))
            if (isGuest || isLoadingFail) {
                sendEvent(FavoriteViewAction.Recommend(recommendProducts))
            } else {
                add(
                    FavoriteRecommendTitleItem(
                        title = stringProvider.getMessage(FavoriteProductStringProvider.Code.FAVORITE_RECOMMEND_TITLE)
                    )
                )
            }
        }
    }

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        // Only log events reach the cases below. Any other entity returns at once.
        if (entity !is LogEvent) return
        when (entity) {
            is FavoriteEvents.FavoriteClick -> {
                val target = entity.target
                // The state is captured before the request, so the published change is the
                // opposite of what the row showed when it was clicked.
                val wasFavorite = target.isFavorite.get()
                useCaseGroup.favoriteToggle.addToWishlist(
                    compositeDisposable,
                    target.product.uuid,
                    { result ->
                        if (result is Result2.Success) {
                            // The bus subscription above receives this event and updates every row
                            // with this uuid, here and on any other subscriber.
                            RxBus.publish(
                                FavoriteChangedEvent(!wasFavorite, false, target.product.uuid)
                            )
                        }
                    },
                    wasFavorite,
                )
            }

            is FilterEvent.ListItemClick -> {
                val selectedCategory = entity.item.subtitle
                // Checks the clicked category against the current filters plus from=FAVORITE. The
                // copy leaves filterQuerySet unchanged.
                useCaseGroup.filter.load(
                    TextUtils2.appendQuery(
                        "/api/v4/favorite-product/category-facet?",
                        filterQuerySet.toMutableSet().apply { add("from" to "FAVORITE") }
                    ),
                    compositeDisposable,
                ) { result ->
                    if (result is ApiResult.Success) {
                        val validatedResult = result.data.section?.firstOrNull()?.validatedResult
                        // A non-empty validated result from the first section is sent on. If there
                        // is no section or the result is empty, the current query and the clicked
                        // subtitle are reported as Failed.
                        if (!validatedResult.isNullOrEmpty()) {
                            sendEvent(FavoriteViewAction.Validated(validatedResult))
                        } else {
                            sendEvent(
                                FavoriteViewAction.Failed(filterQuerySet.buildQuery(), selectedCategory)
                            )
                        }
                    } else if (result is ApiResult.Failure) {
                        errorReporter.report(Pair(result.error, false))
                    }
                }
            }

            is FilterEvent.Toggle -> {
                val item = entity.filter
                val logObject = item.displayName
                val isChecked = item.selected.get()
                // Built before the set changes, so the click log carries the filters as they were
                // before this toggle.
                val filterString = filterQuerySet.buildQuery()
                KinesisLogger.log(
                    pageName = PageName.favorite_list,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    objectName = logObject,
                    stringProps = mapOf(
                        PropertyKey.filter to filterString,
                        PropertyKey.action to (if (isChecked) ActiveType.on else ActiveType.off).name,
                    ),
                )
                logService.onFilterChanged()
                val targetFilters = item.subtitle.parseQuery()

                // The subtitle's pairs are added to or removed from both sets. For example, with
                // {A} active, turning on a chip for {B} gives {A, B}, and turning it off gives {A}
                // again. Nothing is reloaded here.
                if (item.selected.get()) {
                    selectedFilters.addAll(targetFilters)
                    filterQuerySet.addAll(targetFilters)
                } else {
                    selectedFilters.removeAll(targetFilters)
                    filterQuerySet.removeAll(targetFilters)
                }
                logService.appliedFilters.apply {
                    clear()
                    addAll(filterQuerySet)
                }
                sendEvent(FavoriteViewAction.None)
            }
        }
    }

    /**
     * Replaces the request filters with the parsed query plus every chip-selected filter (the set
     * drops duplicates), copies them to the log service, then reloads from the first page.
     */
    fun applyFilterQuery(query: String) {
        filterQuerySet.apply {
            clear()
            addAll(query.parseQuery())
            if (selectedFilters.isNotEmpty()) {
                addAll(selectedFilters)
            }
        }
        logService.appliedFilters.apply {
            clear()
            addAll(filterQuerySet)
        }
        reload()
    }

    fun setCategoryChecked(checked: Boolean) {
        // Has no effect while no facet is loaded or the facet has no filter.
        categoryFacet.get()?.filter?.selected?.set(checked)
    }

    fun loadRecommendPage() {
        // Cancels any favourites load still running, because both lists share one disposable.
        compositeDisposable.clear()
        if (!viewState.isRefreshing.get() && !viewState.isRecommendPaging.get()) {
            viewState.loadingIndicator.show()
        }
        useCaseGroup.favoriteRecommend.load(
            pagination?.page?.plus(1) ?: 1,
            compositeDisposable,
        ) { result ->
            when (result) {
                is ApiResult.Success -> {
                    result.data.also { response ->
                        pagination = response.pagination
                        logService.recommendMode = true
                        with(viewState) {
                            val isPaging = isRecommendPaging.get()
                            // Recommendation positions continue after the rows already in the
                            // list. The header and title are not ProductItems, so the first page
                            // starts at 0.
                            val start = recommendProducts.filterIsInstance<ProductItem>().size
                            val responseItems = response.items
                            if (isPaging) {
                                logService.favoriteRecommendImpressionLogger.value.log(
                                    list = FavoriteProductLogService.buildProductLogs(
                                        favoriteProducts = responseItems,
                                        position = start,
                                    )
                                )
                            } else {
                                logService.favoriteRecommendImpressionLogger.value.setObjects(
                                    objects = logService.buildPositionJsons(responseItems),
                                )
                            }
                            responseItems.orEmpty().forEachIndexed { index, product ->
                                recommendProducts.add(
                                    ProductItem(
                                        FavoriteTarget(
                                            position = start + index,
                                            product = product,
                                        )
                                    )
                                )
                            }
                        }
                    }
                    sendEvent(FavoriteViewAction.Recommend(recommendProducts))
                }

                is ApiResult.Failure -> {
                    // On failure the list is rebuilt as the header alone, which also clears the
                    // favourite rows.
                    showRecommendProducts(isLoadingFail = true)
                }

                else -> {}
            }

            with(viewState) {
                isRefreshing.hide()
                isRecommendPaging.hide()
                loadingIndicator.hide()
            }
        }
    }

    // 추천 상품과 찜 상품 중 uuid가 같은 첫 상품 항목을 찾습니다.
    private fun findTargetItem(uuid: String?): ProductItem? {
        val items = ArrayList<ProductItem>()
        items.addAll(recommendProducts.filterIsInstance<ProductItem>())
        items.addAll(products.filterIsInstance<ProductItem>())
        // Recommendations are searched first, so when both lists hold the same uuid only the
        // recommendation row is returned and updated.
        return items.firstOrNull { it.target.product.uuid == uuid }
    }

    override fun onCleared() {
        // Stops pending requests and the bus listener so that neither calls back into a cleared
        // view model.
        compositeDisposable.dispose()
        busSubscription.dispose()
    }

    /** The favourites list's loading flags and scroll-to-top state, as the screen reads them. */
    inner class UiState {
        /** Set by the screen before it asks for the next favourites page; the load reads it as "paging". */
        val isProductLoading: ObservableBoolean get() = viewState.isProductPaging

        /** Set by the screen before it asks for the next recommendation page; the load reads it as "paging". */
        val isRecommendLoading: ObservableBoolean get() = viewState.isRecommendPaging

        /** Set while a pull-to-refresh load runs (refresh); the load clears it when it ends. */
        val isRefreshing: ObservableBoolean get() = viewState.isRefreshing

        /** Whether the lists have scrolled far enough for the scroll-to-top button to show. */
        val isScrollTopVisible = ObservableBoolean(false)

        /** Whether the favourites list is wholly empty, so that the recommendations show in its place. */
        val isEmptyShown: ObservableBoolean get() = viewState.emptyShown

        /** Whether a first load runs (the full-screen loading, not a refresh or a next page): the lists' shimmer shows. */
        val isLoading: ObservableBoolean get() = viewState.loadingIndicator
    }

    /**
     * The getters read viewState on each access, so the screen always sees the live flags, not
     * copies.
     */
    val uiState = UiState()

    /**
     * Pull-to-refresh: reloads from the first page with the refreshing flag set, so the load skips the full-screen
     * loading indicator (the pull shows its own) and clears the flag when it ends.
     */
    fun refresh() {
        // The flag is set before reload so that the load skips the full-screen indicator. The load
        // clears the flag when it ends, whether it succeeds or fails.
        viewState.isRefreshing.show()
        reload()
    }

    /** The streams the favourites screen observes, under the names it reads them. */
    inner class EventManager {
        /** Everything this view model posts with sendEvent: the favourite and recommendation rows, the filter chips, the category validation. */
        val event: LiveData<ConsumableEvent<Any>> get() = viewEvents

        /**
         * What the rows report to this view model (onEntityUpdated, after onBeforeEntityUpdated): among them the
         * no-match row's reset, which the empty state sends.
         */
        val emptyState: LiveData<ConsumableEvent<app.result5.UiEvent>> get() = entityEvents.uiEvent

        /** The page results (FavoriteViewAction.Products / Recommend arrive with the view events), for paging bookkeeping. */
        fun pagination(): LiveData<ConsumableEvent<Any>> = viewEvents
    }

    /**
     * Both members expose the same viewEvents stream. pagination() is a second name for it, not a
     * separate stream.
     */
    val eventManager = EventManager()

    /** The favourites cursor of the last page loaded; null before the first page or after a reload. */
    val cursor: PaginationCursor? get() = paginationCursor

    /**
     * Only the log service is passed in here, so the use cases and string provider must come from
     * whatever implements this.
     */
    interface Factory {
        fun create(logService: FavoriteProductLogService): FavoriteProductViewModel
    }
}
