package kr.zalnobex.me.idus.presentation.home.sale.viewmodel

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dralaza.NetworkStatusHolder
import app.discount.log.DiscountLogViewModel
import app.event4.FavoriteStatusChanged
import app.feed.home.FavoriteToggleHandler
import app.header.toHeaderModel
import app.model.buildDecoratedString
import app.photoreview.ReviewTextProvider
import app.product.ui.ProductEvent
import app.product.ui.ProductItemStateFactory
import app.result5.UiEvent
import app.sale.event.SaleAction
import app.sale.event.SaleEvent
import app.sale.handler.MembershipDiscountProductItemViewModel
import app.sale.handler.PersonalizedDiscountResponseHandler
import app.sale.handler.SaleResponseHandler
import app.sale.handler.SaleUiState
import app.sale.handler.SaleUseCases
import app.sale.handler.SpecialDiscountResponseHandler
import app.sale.handler.TodayDiscountResponseHandler
import app.url.buildQuery
import app.url.findSortValue
import app.url.groupValuesByKey
import app.url.hasImageType
import app.url.parseQuery
import app.util.Result2
import base.BaseViewModel
import filter.state.FilterEvent
import functions.Callback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.api.model.sale.SaleInstantDiscountResponse
import kr.zalnobex.me.idus.api.model.sale.SaleTemplateResponse
import kr.zalnobex.me.idus.api.model.sale.SaleTemplateUnit
import kr.zalnobex.me.idus.api.model.sale.SaleTemplateUnitType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import sale.bus.EventBus
import user.session.UserSession
import java.util.concurrent.TimeUnit

/**
 * The sale (discount) tab. It loads the sale template, then each unit the template names (time
 * sale, special discount, personalised discount, membership discount) through its response
 * handler, and the paged discount product list below them for the selected discount category,
 * quick filters and sort. Everything the screen shows is in [uiState]; the fragment's one-shot
 * actions ([SaleAction]) go out through [onEntityAdded], and the items' clicks come in through
 * [onEntityUpdated] as [SaleEvent]s, [FilterEvent]s and [ProductEvent]s.
 */
class SaleViewModel(
    val saleUseCases: SaleUseCases,
    val saleStringProvider: ReviewTextProvider,
    val discountLog: DiscountLogViewModel,
) : BaseViewModel() {

    interface Factory {
        fun create(discountLogViewModel: DiscountLogViewModel): SaleViewModel
    }

    /** The screen's log observer, under the name the response handlers use. */
    val logService: DiscountLogViewModel
        get() = discountLog

    /** Requests of this screen; cleared when the screen reloads everything or goes away. */
    val compositeDisposable = CompositeDisposable()

    /** Units of the screen, in unitPosition order, plus the loading and error flags. */
    val _uiState = MutableStateFlow(SaleUiState())

    val uiState: MutableStateFlow<SaleUiState>
        get() = _uiState

    /** Status of the first load, bound by the layout: the retry view shows on FAILURE. */
    @JvmField
    val loadingStatus = NetworkStatusHolder(NetworkStatus.LOADING)

    /** Requests to scroll the list back to the category filter, for the screen to collect. */
    val scrollToCategoryFilterRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    // Template

    var templateUnits: List<SaleTemplateUnit> = emptyList()

    /** Units of the template that are requested; the template counts as loaded once all answered. */
    var unitCount = 0

    private var finishedUnitCount = 0

    /** Path and position of the personalised unit, to reload it when its filter chip changes. */
    private var personalizedUnitPath: String? = null
    private var personalizedUnitPosition = 0

    // Product list

    /** Set while a product list page is requested, so that no second request starts meanwhile. */
    var isFetching = false

    /** Paging of the last product list page; null before the first page. */
    var pagination: LegacyPagination? = null

    /** Query pairs of the product list: the sort and every selected filter. */
    val selectedFilters = LinkedHashSet<Pair<String?, String?>>()

    /** Query pairs selected through the quick filter chips. */
    val selectedFilterValues = LinkedHashSet<Pair<String?, String?>>()

    /** Names of the filters (not the sort) in [selectedFilters]. */
    val selectedFilterKeys = LinkedHashSet<String>()

    /** Whether any filter other than the sort is selected. */
    val hasFilters = ObservableBoolean(false)

    /** The selected query pairs as the filter screen shows them. */
    val selectedFilterItems = MutableLiveData<List<Pair<String?, String?>>>()

    /** The discount category of the product list; null for the server's default. */
    var categoryType: String? = null

    /** The first category of the last category filter, i.e. the server's default one. */
    var lastRequestKey: String? = null

    /** Products show only their image (the "IMAGE" view of the filters); shared by all items. */
    val isShowOnlyImage = ObservableBoolean(false)

    // Time sale countdown

    /** Remaining time of the time sale when the countdown was (re)started, in nanoseconds. */
    var durationNanos = 0L

    /** System.nanoTime() when the countdown was (re)started. */
    var startTimeNanos = 0L

    val timerStartedNanos: Long
        get() = startTimeNanos

    val remainingNanos: Long
        get() = durationNanos

    /** Seconds left in the time sale, for the time sale unit's clock. */
    val remainingSeconds = MutableStateFlow(0L)

    var timerJob: Job? = null

    init {
        discountLog.observeLogs(this)
        compositeDisposable.add(
            EventBus.listen(FavoriteStatusChanged::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateWishState(it.uuid, it.isFavorite) }
        )
        loadTemplate()
        // The product list's first page, as refreshAll loads it with the template (only the list's end asks for later pages).
        loadProducts()
    }

    // Loading

    /** Loads the template and then its units; the product list is loaded by [loadProducts]. */
    fun loadTemplate() {
        saleUseCases.getSaleTemplate(compositeDisposable, ::handleTemplateResult)
    }

    private fun handleTemplateResult(result: Result2<SaleTemplateResponse>) {
        when (result) {
            is Result2.Success -> {
                val units = result.value.units.orEmpty()
                templateUnits = units
                // A unit without a known type or a path cannot be requested.
                val requested = units.filter { it.unitType != null && it.path != null }
                unitCount = requested.size
                finishedUnitCount = 0
                if (unitCount == 0) {
                    updateSaleList()
                } else {
                    requested.forEachIndexed { index, unit ->
                        requestUnit(unit, unit.sort ?: (index + 1))
                    }
                }
            }
            is Result2.Failure -> {
                handleError(result.error)
                _uiState.update { it.copy(isLoading = false, isError = true) }
                loadingStatus.networkStatus.set(NetworkStatus.FAILURE)
            }
            is Result2.Empty -> updateSaleList()
        }
    }

    private fun requestUnit(unit: SaleTemplateUnit, position: Int) {
        val path = unit.path ?: return
        when (unit.unitType) {
            SaleTemplateUnitType.TODAY_DISCOUNT ->
                saleUseCases.getTodayDiscount(path, compositeDisposable, TodayDiscountResponseHandler(this, position))
            SaleTemplateUnitType.SPECIAL_DISCOUNT ->
                saleUseCases.getSpecialDiscount(path, compositeDisposable, SpecialDiscountResponseHandler(this, position))
            SaleTemplateUnitType.PERSONALIZED_DISCOUNT -> {
                personalizedUnitPath = path
                personalizedUnitPosition = position
                saleUseCases.getPersonalizedDiscount.fetchPersonalizedDiscount(
                    path,
                    null,
                    compositeDisposable,
                    PersonalizedDiscountResponseHandler(this, position)
                )
            }
            SaleTemplateUnitType.INSTANT_DISCOUNT ->
                saleUseCases.getInstantDiscount(path, compositeDisposable) { handleInstantDiscount(it, position, unit.unitType) }
            null -> onRequestFinished()
        }
    }

    /** Builds the membership discount unit from an instant discount response. */
    private fun handleInstantDiscount(
        result: Result2<SaleInstantDiscountResponse>,
        unitPosition: Int,
        unitType: SaleTemplateUnitType?
    ) {
        if (result is Result2.Success) {
            val response = result.value
            val header = response.unitHeader
            val products = response.products
            if (header != null && !products.isNullOrEmpty()) {
                val context = saleStringProvider.context
                val items = products.mapIndexedTo(ArrayList()) { index, product ->
                    MembershipDiscountProductItemViewModel(
                        ProductItemStateFactory.createItemState(
                            response = product,
                            position = index,
                            isShowOnlyImage = ObservableBoolean(false),
                            eventNotifier = this
                        ),
                        index,
                        unitPosition,
                        this
                    )
                }
                val banner = response.dplusNudgingButton
                val unit = SaleUnit.MembershipDiscountUnit(
                    header.toHeaderModel(context),
                    items,
                    response.isShowMore ?: false,
                    banner?.title?.let { buildDecoratedString(context, it) },
                    banner?.scheme,
                    unitPosition,
                    unitType,
                    this
                )
                putUnit(unit)
            }
        }
        onRequestFinished()
    }

    /** Replaces the unit of the same kind, or inserts [unit] before the first unit placed after it. */
    private fun putUnit(unit: SaleUnit) {
        _uiState.update { state ->
            val units = state.units.toMutableList()
            val existing = units.indexOfFirst { it.unitType == unit.unitType }
            if (existing >= 0) {
                units[existing] = unit
            } else {
                val insertIndex = units.indexOfFirst { it.unitPosition > unit.unitPosition }
                if (insertIndex >= 0) units.add(insertIndex, unit) else units.add(unit)
            }
            state.copy(units = units)
        }
    }

    /** Called by every unit's response handler once its request ended, whatever the outcome. */
    fun onRequestFinished() {
        finishedUnitCount++
        if (finishedUnitCount >= unitCount) {
            updateSaleList()
        }
    }

    /** All units of the template answered: the screen leaves its first loading state. */
    fun updateSaleList() {
        _uiState.update { it.copy(isLoading = false, isError = false) }
        loadingStatus.networkStatus.set(NetworkStatus.SUCCESS)
    }

    /** Called after a product list page; a first page of a (re)load ends the loading state. */
    fun finishInitialLoadingIfNeeded(shouldUpdateState: Boolean) {
        if (shouldUpdateState) {
            _uiState.update { it.copy(isLoading = false, isError = false) }
            loadingStatus.networkStatus.set(NetworkStatus.SUCCESS)
        }
    }

    /** Loads the first page of the product list for the current category, filters and sort. */
    fun loadProducts() {
        resetPage()
        fetchProducts(shouldUpdateState = true)
    }

    /** Loads the page [step] pages after the last one loaded and appends it to the grid. */
    fun loadMore(step: Int) {
        fetchProducts(isLoadMore = true, step = step)
    }

    fun fetchProducts(shouldUpdateState: Boolean = false, isLoadMore: Boolean = false, step: Int = 1) {
        if (isFetching) return
        isFetching = true
        val page = if (isLoadMore) (pagination?.currentPage ?: 0) + step else 1
        if (isLoadMore) {
            _uiState.update { state ->
                state.copy(units = state.units.map { unit ->
                    if (unit is SaleUnit.ProductGridUnit) unit.copy(isLoadingMore = true) else unit
                })
            }
        }
        saleUseCases.getDiscountProductList(
            buildProductListRequest(page),
            compositeDisposable,
            SaleResponseHandler(this, shouldUpdateState, isLoadMore)
        )
    }

    private fun buildProductListRequest(page: Int): ProductListRequest {
        val filters = LinkedHashMap<String, List<String>>()
        selectedFilters.groupValuesByKey().forEach { (name, values) ->
            if (name != null) filters[name] = values.filterNotNull()
        }
        return ProductListRequest(
            from = FROM,
            discountFilterType = categoryType,
            filters = filters,
            sort = selectedFilters.findSortValue(),
            page = page,
            pageSize = PAGE_SIZE
        )
    }

    /** The next product list request starts again from the first page. */
    fun resetPage() {
        pagination = null
    }

    /** Pull to refresh: the template, its units and the product list are loaded again. */
    fun onRefresh() = refreshAll()

    fun refreshAll() {
        compositeDisposable.clear()
        timerJob?.cancel()
        isFetching = false
        _uiState.value = SaleUiState()
        loadingStatus.networkStatus.set(NetworkStatus.LOADING)
        loadTemplate()
        loadProducts()
    }

    /** Retry of the empty product list. */
    fun refresh() = loadProducts()

    // Category, filters and sort

    /** Selects the discount category [type] (a SaleDiscountCategoryFilterType name) of the list. */
    fun selectCategory(type: String) {
        categoryType = type
        logService.discountType = type
        _uiState.update { state ->
            state.copy(units = state.units.map { unit ->
                if (unit is SaleUnit.CategoryFilterUnit) {
                    unit.copy(
                        categories = unit.categories.map { it.copy(isSelected = it.type == type) },
                        selectedCategoryType = type
                    )
                } else {
                    unit
                }
            })
        }
        resetPage()
    }

    /** Takes the query of the filter screen's result and reloads the list with it. */
    fun applyFilterResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val query = result.data?.getStringExtra(KEY_QUERY_STRING) ?: return
        selectedFilters.clear()
        selectedFilters.addAll(parseQuery(query))
        selectedFilterValues.retainAll(selectedFilters)
        onFiltersChanged()
        loadProducts()
    }

    /** Drops every filter but the sort and reloads the list. */
    fun resetFilter() {
        selectedFilters.removeAll { it.first != SORT }
        selectedFilterValues.clear()
        onFiltersChanged()
        loadProducts()
    }

    private fun applyQuickFilter(query: String, selected: Boolean) {
        val pairs = parseQuery(query)
        if (selected) {
            selectedFilters.addAll(pairs)
            selectedFilterValues.addAll(pairs)
        } else {
            selectedFilters.removeAll(pairs)
            selectedFilterValues.removeAll(pairs)
        }
        onFiltersChanged()
        loadProducts()
    }

    private fun onFiltersChanged() {
        selectedFilterKeys.clear()
        selectedFilters.forEach { (name, _) -> if (name != null && name != SORT) selectedFilterKeys.add(name) }
        hasFilters.set(selectedFilterKeys.isNotEmpty())
        isShowOnlyImage.set(selectedFilters.hasImageType())
        selectedFilterItems.value = selectedFilters.toList()
        logService.filterValue = buildQuery(selectedFilters)
    }

    fun scrollToCategoryFilterTop() {
        scrollToCategoryFilterRequests.tryEmit(Unit)
    }

    // Favourites

    private fun toggleFavorite(productUuid: String, isFavorite: Boolean) {
        if (!UserSession.getInstance().isLoggedIn) {
            onEntityAdded(SaleAction.MoveToLogin)
            return
        }
        val handler = FavoriteToggleHandler(this, productUuid, isFavorite)
        saleUseCases.updateFavorite.addToWishlist(
            compositeDisposable,
            productUuid,
            object : Callback {
                override fun invoke(p1: Any?): Any? = handler.invoke(p1)
            },
            isFavorite
        )
    }

    /** The favourite of [productUuid] was changed here: the screen and the other screens follow. */
    fun updateProductWish(productUuid: String, isFavorite: Boolean) {
        updateWishState(productUuid, isFavorite)
        EventBus.post(FavoriteStatusChanged(productUuid, isFavorite, false))
    }

    /** Shows [isFavorite] on every item of [productUuid], in all units. */
    fun updateWishState(productUuid: String, isFavorite: Boolean) {
        _uiState.update { state ->
            state.copy(units = state.units.map { unit ->
                when (unit) {
                    is SaleUnit.BestDealUnit -> unit.copy(products = unit.products.map {
                        if (it.productUuid == productUuid) it.copy(isFavorite = isFavorite) else it
                    })
                    is SaleUnit.BradaRoUnit -> unit.copy(products = unit.products.map {
                        if (it.productUuid == productUuid) it.copy(isFavorite = isFavorite) else it
                    })
                    is SaleUnit.PersonalSaleUnit -> unit.copy(
                        favoriteProducts = unit.favoriteProducts.map {
                            if (it.productUuid == productUuid) it.copy(isFavorite = isFavorite) else it
                        },
                        cartProducts = unit.cartProducts.map {
                            if (it.productUuid == productUuid) it.copy(isFavorite = isFavorite) else it
                        }
                    )
                    else -> unit
                }
            })
        }
        // Grid and membership items hold their favourite in an observable of the product state.
        _uiState.value.units.forEach { unit ->
            val products = when (unit) {
                is SaleUnit.ProductGridUnit -> unit.products.map { it.product }
                is SaleUnit.MembershipDiscountUnit -> unit.products.map { it.product }
                else -> emptyList()
            }
            products.filter { it.data.uuid == productUuid }
                .forEach { it.isSelectedObservable.set(isFavorite) }
        }
    }

    /** The user logged in or out, or the membership changed: membership prices change with it. */
    fun updateUserMembership(user: UserInfo?) {
        refreshAll()
    }

    // Time sale countdown

    /** Counts the time sale down from [durationNanos], started at [startTimeNanos]. */
    fun startTimer() {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            while (isActive) {
                updateTimerViewState()
                if (remainingSeconds.value <= 0L) break
                delay(TimeUnit.SECONDS.toMillis(1))
            }
        }
    }

    fun updateTimerViewState() {
        val left = durationNanos - (System.nanoTime() - startTimeNanos)
        remainingSeconds.value = if (left > 0L) TimeUnit.NANOSECONDS.toSeconds(left) else 0L
    }

    // Events of the items

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is SaleEvent -> handleSaleEvent(entity)
            is FilterEvent.Toggle -> applyQuickFilter(entity.filter.subtitle, entity.filter.selected.get())
            is FilterEvent.ListItemClick -> openSortOrFilter(entity.item.type)
            is ProductEvent.ItemSelected -> onEntityAdded(SaleAction.MoveToProductDetail(entity.item.data.uuid))
            is ProductEvent.ShowDetails -> onEntityAdded(SaleAction.MoveToProductDetail(entity.item.data.uuid))
            else -> Unit
        }
    }

    private fun openSortOrFilter(sectionType: String) {
        if (sectionType == SORT_SECTION) {
            onEntityAdded(SaleAction.ShowSort)
        } else {
            onEntityAdded(SaleAction.ShowFilter(sectionType))
        }
    }

    private fun handleSaleEvent(event: SaleEvent) {
        when (event) {
            is SaleEvent.CategoryFilterSelect -> {
                selectCategory(event.categoryType)
                fetchProducts(shouldUpdateState = true)
            }
            is SaleEvent.BradaRoFavorite -> toggleFavorite(event.productUuid, event.isFavorite)
            is SaleEvent.BestDealFavorite -> toggleFavorite(event.productUuid, event.isFavorite)
            is SaleEvent.PersonalSaleFavorite -> toggleFavorite(event.productUuid, event.isFavorite)
            is SaleEvent.MembershipDiscountFavorite -> toggleFavorite(event.productUuid, event.isFavorite)
            is SaleEvent.BradaRoProduct -> onEntityAdded(SaleAction.MoveToProductDetail(event.productUuid))
            is SaleEvent.BestDealProduct -> onEntityAdded(SaleAction.MoveToProductDetail(event.productUuid))
            is SaleEvent.PersonalSaleProduct -> onEntityAdded(SaleAction.MoveToProductDetail(event.productUuid))
            is SaleEvent.MembershipDiscountProduct -> onEntityAdded(SaleAction.MoveToProductDetail(event.productUuid))
            is SaleEvent.FilterButtonClick -> openSortOrFilter(FILTER_SECTION)
            is SaleEvent.QuickFilterChipClick -> applyQuickFilter(event.filterKey, event.isSelected)
            is SaleEvent.QuickFilterChipClear -> applyQuickFilter(event.filterKey, false)
            is SaleEvent.PersonalSaleFilterChip -> {
                val path = personalizedUnitPath ?: return
                // Only this unit is reloaded; its handler reports a finished request, which keeps
                // the first-load count at or above the number of units.
                saleUseCases.getPersonalizedDiscount.fetchPersonalizedDiscount(
                    path,
                    event.filterType.name,
                    compositeDisposable,
                    PersonalizedDiscountResponseHandler(this, personalizedUnitPosition)
                )
            }
            is SaleEvent.BestDealSeeMoreHeader -> onEntityAdded(SaleAction.ShowMore(event.sourceUnitType))
            is SaleEvent.BestDealSeeMoreScrollEnd -> onEntityAdded(SaleAction.ShowMore(event.sourceUnitType))
            is SaleEvent.BradaRoSeeMoreBottom -> onEntityAdded(SaleAction.ShowMore(event.sourceUnitType))
            is SaleEvent.BradaRoSeeMoreScrollEnd -> onEntityAdded(SaleAction.ShowMore(SaleTemplateUnitType.TODAY_DISCOUNT))
            is SaleEvent.MembershipDiscountSeeMoreHeader -> onEntityAdded(SaleAction.ShowMore(event.sourceUnitType))
            is SaleEvent.MembershipDiscountSeeMoreScrollEnd -> onEntityAdded(SaleAction.ShowMore(event.sourceUnitType))
            is SaleEvent.MembershipDiscountNudgeBanner -> onEntityAdded(SaleAction.OpenLink(event.scheme))
            // The personal sale header and scroll end navigate through the unit itself.
            is SaleEvent.PersonalSaleSeeMoreHeader, is SaleEvent.PersonalSaleSeeMoreScrollEnd -> Unit
        }
    }

    override fun dispose() {
        timerJob?.cancel()
        compositeDisposable.clear()
    }

    companion object {
        const val FROM = "DISCOUNT"
        const val PAGE_SIZE = 20
        const val SORT = "sort"
        const val SORT_SECTION = "SORT"
        const val FILTER_SECTION = "FILTER"

        // Extra of the filter screen's result holding the selected query string.
        const val KEY_QUERY_STRING = "query_string"
    }
}
