/*
 * Drives a category product list screen: it keeps the current category id, a set of filter and
 * sort key/value pairs, and the products gathered across pages. It turns incoming entities
 * (top-level and sub-category picks, filter toggles, favorite taps, filter reset) into state
 * changes followed by a load. Every request goes through loadProducts, which builds the query from
 * filterSet plus the next page number and calls the category use case. Its callback appends
 * products, refreshes quick filters, rebuilds the category header and subcategory rows on
 * non-append loads, and settles the empty state. reloadProducts clears paging and products first,
 * so a reload starts from the first page. Favorite changes posted by others arrive over the event
 * bus, and onCleared disposes both Rx subscriptions.
 */
package kr.zalnobex.me.idus.v2.presentation.category.product.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import quickcategory.QuickCategoryEvent
import sortfilter.QuickFilterState
import app.filter.presenter.SortSharedViewModel
import result.ApiResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mapper.toProductUiItem
import mapper.toQuickFilterState
import base.BaseViewModel
import entity.Entity
import loading.LoadingIndicator
import emptystate.EmptyStateEvent
import emptystate.EmptyStateViewModel
import favorite.FavoriteEvents
import productitem.ProductItem
import subcategory.SubCategoryItem
import session.UserSession
import categoryview.CategoryViewEvent
import categoryview.CategoryViewState
import categoryui.CategoryUiState
import categoryui.CategoryUseCaseGroup
import eventbus.EventBus
import busevent.FavoriteChangedEvent
import filterevent.FilterEvent
import filterevent.FilterUiEvent
import categoryheader.CategoryHeader
import filterparams.FilterParams
import displayitem.DisplayItem
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.ui.enums.ActiveType
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.jalveren.iduscommon.v2.widgets.sheet.select.item.SelectItem
import kr.zalnobex.me.idus.v2.api.model.ProductListRequest
import kr.zalnobex.me.idus.v2.presentation.category.product.log.CategoryProductListLogService
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListStringProvider

/**
 * Sort selections live in the shared sort view model, so every category change must also clear its
 * selectedSorts to keep the two in step with filterSet.
 */
class CategoryProductListViewModel(
    private val sortSharedViewModel: SortSharedViewModel,
    private val logService: CategoryProductListLogService,
    private val useCaseGroup: CategoryUseCaseGroup,
    private val stringProvider: CategoryProductListStringProvider
) : BaseViewModel() {
    /**
     * Last pagination received. While null, the next request carries no page pair and gets the
     * first page. When it holds page "2", the next request asks for page=3.
     */
    var pagination: Pagination? = null
    /**
     * Only one favorite request job is tracked. A new tap cancels and joins this job before
     * launching the next one.
     */
    private var favoriteJob: Job? = null

    private val uiState = CategoryUiState()
    /**
     * Products gathered across pages. Its size sets the position offset for each new page, and its
     * emptiness decides whether the empty state shows.
     */
    private val products = arrayListOf<ProductItem>()
    /**
     * Top-level category choices, rebuilt from displayCategory only on loads that neither append
     * nor reload.
     */
    private val categoryItems = arrayListOf<SelectItem>()
    /**
     * Rows under the selected top-level category. CategorySelected looks up the picked id here to
     * move the row position.
     */
    private val subCategoryItems = arrayListOf<SubCategoryItem>()
    /**
     * Quick filter state from the latest response. Its parent item's selected flag summarizes its
     * children and decides whether the empty state offers a reset.
     */
    private val filterCategory = ObservableField<QuickFilterState>()
    /**
     * Filter and sort parameters as key/value pairs. A linked set keeps insertion order and drops
     * only exact duplicate pairs, so one key may still appear with several values. Sort pairs use
     * the key "sort", and FilterResetEvent keeps only those.
     */
    private val filterSet = linkedSetOf<Pair<String, String>>()
    private var categoryName = ""
    private var categoryId = ""
    /**
     * Handed to every use-case call so pending requests end with the view model in onCleared.
     */
    private val disposables = CompositeDisposable()
    /**
     * Subscribes at construction to favorite changes on the event bus and handles them on the main
     * thread.
     */
    private val favoriteDisposable = EventBus.observe<FavoriteChangedEvent>()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            // Events this view model posted itself are skipped, because the tapped item was
            // already flipped before its request was sent.
            if (!it.fromSelf) {
                // Only the first loaded product with the matching uuid changes. An event for a
                // product not loaded yet is dropped.
                products.find { product ->
                    product.item.product.uuid == it.id
                }?.item?.favorite?.set(it.isFavorite)
            }
        }
    /**
     * Starts with the plain empty texts. Each load that ends with no products overwrites the code
     * and texts again.
     */
    private val emptyState = EmptyStateViewModel(this).apply {
        message.set(stringProvider.resolveMessage(CategoryProductListStringProvider.Code.EMPTY))
        resetMessage.set(stringProvider.resolveMessage(CategoryProductListStringProvider.Code.EMPTY_RESET))
    }

    init {
        // Registers this view model with the log service once, at construction time.
        logService.observeLogs(this)
    }

//    --------------------------------Function---------------------------------

    override fun onBeforeEntityUpdated(entity: Entity) {
        // Dispatches on the entity type. Any entity not listed falls through and is ignored.
        when (entity) {
            is QuickCategoryEvent.Selected -> {
                val item = entity.item
                val currentId = item.item.id
                // Picking the current category again does nothing. A new one resets all
                // per-category state before the first load.
                if (currentId != categoryId) {
                    uiState.categoryPosition.set(0)
                    // The previous id and filter query are captured before anything is cleared, so
                    // the change log reports the state the user left.
                    val prevCategoryId = categoryId
                    val prevFilter = FilterParams.toQueryString(filterSet)
                    logService.currentCategoryId = currentId
                    categoryId = currentId
                    // Paging and products are cleared here directly, not through reloadProducts,
                    // so no ClearProducts is emitted. The view is sent CategoryChanged right after
                    // the load call instead.
                    pagination = null
                    products.clear()
                    filterSet.clear()
                    // With both filterSet and the shared sort selection cleared, the next request
                    // carries no sort pair until one is chosen again.
                    sortSharedViewModel.selectedSorts.clear()
                    // Both category lists are emptied so the next non-append response rebuilds
                    // them for the new category.
                    subCategoryItems.clear()
                    categoryItems.clear()
                    loadProducts(false)
                    emit(CategoryViewState.CategoryChanged)
                    logService.logCategoryChange(
                        prevCategoryId = prevCategoryId,
                        prevFilter = prevFilter,
                        depth = Section.depth2
                    )
                }
            }

            is CategoryViewEvent.CategorySelected -> {
                val item = entity.item
                val currentCategoryId = item.category.id
                // The same guard applies: a repeated pick of the current id is ignored.
                if (categoryId != currentCategoryId) {
                    // Finds the picked id among the subcategory rows. When it is absent, the row
                    // position keeps its old value.
                    val index = subCategoryItems.indexOfFirst {
                        it.item.id == currentCategoryId
                    }
                    if (index != -1) {
                        uiState.categoryPosition.set(index)
                    }
                    val prevCategoryId = categoryId
                    val prevFilter = FilterParams.toQueryString(filterSet)
                    categoryId = currentCategoryId
                    logService.currentCategoryId = currentCategoryId
                    // Unlike a top-level change, categoryItems and subCategoryItems are kept; only
                    // the row selection flags change below.
                    filterSet.clear()
                    sortSharedViewModel.selectedSorts.clear()
                    // reloadProducts emits ClearProducts and resets paging before the request, so
                    // the list restarts at page one.
                    reloadProducts(false)
                    // Exactly the rows whose id equals the new category end up selected, and every
                    // other row is deselected.
                    subCategoryItems.forEach {
                        it.isSelected.set(it.item.id == categoryId)
                    }

                    logService.logCategoryChange(
                        prevCategoryId = prevCategoryId,
                        prevFilter = prevFilter,
                        depth = Section.depth3
                    )
                }
            }

            is FilterEvent.FilterItemSelected -> {
                val item = entity.item
                val logObject = item.logObject

                // The item's current flag is taken as the state to apply. The filter property logs
                // the query as it stood before this toggle.
                val isSelected = item.isSelected.get()
                val prevFilter = FilterParams.toQueryString(filterSet)
                KinesisLogger.log(
                    pageName = PageName.product_list,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    objectName = logObject,
                    stringProps = mapOf(
                        PropertyKey.display_category_id to logService.currentCategoryId,
                        PropertyKey.filter to prevFilter,
                        PropertyKey.action to (if (isSelected) ActiveType.on else ActiveType.off).name,
                        PropertyKey.deeplink_uri to logService.deeplinkUri
                    )
                )
                logService.logOnResume()

                // One filter item can stand for several pairs. If parse returns (color, red) and
                // (size, m), selecting adds both, and deselecting removes exactly those two.
                val filterQueries = FilterParams.parse(item.query)
                if (isSelected) {
                    filterSet.addAll(filterQueries)
                } else {
                    filterSet.removeAll(filterQueries)
                }

                // The quick filter parent counts as selected while any child is selected, so it
                // stays on until its last child is turned off.
                filterCategory.get()?.let { quickFilter ->
                    quickFilter.item.isSelected.set(
                        quickFilter.items.any { it.isSelected.get() }
                    )
                }

                // Any toggle restarts the list from the first page with the updated filterSet.
                reloadProducts(false)
            }

            is FavoriteEvents.FavoriteClick -> {
                val item = entity.item
                val uuid = UserSession.userInfo?.uuid
                // a missing or guest user id counts as not logged in
                val isLogin = try {
                    !(uuid.isNullOrEmpty() || uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5")
                } catch (e: Exception) {
                    false
                }

                if (isLogin) {
                    viewModelScope.launch {
                        // The heart flips at once, before the request. isFavorite keeps the
                        // pre-tap value for the use case and for the broadcast event.
                        val isFavorite = item.favorite.get()
                        item.favorite.set(isFavorite.not())

                        // Cancel followed by join waits until the earlier job has finished before
                        // a new one is stored, so at most one tracked job exists.
                        favoriteJob?.run {
                            cancel()
                            join()
                        }

                        // Runs on Dispatchers.Default as a child of the outer coroutine, and hands
                        // the use case the state from before the tap.
                        favoriteJob = launch(Dispatchers.Default) {
                            useCaseGroup.favoriteUseCase.setFavorite(
                                disposables = disposables,
                                uuid = item.product.uuid,
                                onResponse = {
                                    if (it is ApiResult.Success) {
                                        // Only a successful response is broadcast. fromSelf = true
                                        // makes this view model's own subscriber skip the event,
                                        // while other bus subscribers still receive it.
                                        val favoriteItem =
                                            FavoriteChangedEvent(
                                                id = item.product.uuid,
                                                isFavorite = !isFavorite,
                                                fromSelf = true
                                            )
                                        EventBus.subject.onNext(favoriteItem)
                                    }
                                },
                                isCurrentlyFavorite = isFavorite
                            )
                        }
                    }
                } else {
                    // Users who are not logged in get LoginRequired, and the favorite flag stays
                    // unchanged.
                    emit(CategoryViewState.LoginRequired)
                }
            }

            is EmptyStateEvent.FilterResetEvent -> {
                // Keeps only the sort pairs, so sort order survives a reset. For example, {(sort,
                // x), (color, red)} becomes {(sort, x)}.
                filterSet.retainAll { it.first == "sort" }
                reloadProducts(false)
            }
        }
    }

    /**
     * uiState.isLoading marks a page-append load. In that case the network status is left alone,
     * impressions are logged with the current product offset, and the header is not rebuilt. The
     * callback clears both isLoading and isReloading when it finishes, whatever the result.
     * isRefresh only feeds the shouldImpression flag of the refresh log.
     */
    fun loadProducts(isRefresh: Boolean) {
        // Only loads that do not append switch the network status to LOADING.
        if (!uiState.isLoading.get()) {
            uiState.networkStatus.set(NetworkStatus.LOADING)
        }

        // The log service gets a copy of the pairs as sent, so later logs read the same filters as
        // this request.
        logService.filterSet.clear()
        logService.filterSet.addAll(filterSet)
        uiState.isShowOnlyImage.set(FilterParams.isImageOnly(filterSet))
        // The page pair goes into a copy, so it never enters filterSet or later requests.
        val queries = filterSet.toMutableSet()
        queries.addAll(filterSet)
        // With pagination null, no page pair is sent. Otherwise the request asks for the page
        // after the last one received.
        pagination?.page?.let {
            queries.add(Pair("page", (it.toInt() + 1).toString()))
        }

        useCaseGroup.categoryUseCase.loadProducts(
            id = categoryId,
            request = ProductListRequest(
                query = FilterParams.toRequestString(queries)
            ),
            disposables = disposables,
            onResponse = { result ->
                if (result is ApiResult.Success) {
                    val model = result.data
                    uiState.networkStatus.set(NetworkStatus.SUCCESS)

                    // A success without an item body still sets SUCCESS and leaves products
                    // untouched, so the empty state below may show.
                    model.item?.let { item ->
                        pagination = item.pagination
                        val items = item.products

                        // Append loads log impressions offset by the current product count. Other
                        // loads log a refresh with offset 0 plus filter context, and a background
                        // event carrying the total item count.
                        if (uiState.isLoading.get()) {
                            logService.impressionLogger.value.log(
                                CategoryProductListLogService.toProductLogJson(
                                    currentItemsSize = products.size,
                                    items = items.orEmpty()
                                )
                            )
                        } else {
                            logService.impressionLogger.value.logRefresh(
                                items = CategoryProductListLogService.toProductLogJson(
                                    currentItemsSize = 0,
                                    items = items.orEmpty()
                                ),
                                ext = logService.buildImpressionLog(
                                    FilterParams.toQueryString(logService.filterSet)
                                ),
                                shouldImpression = isRefresh
                            )

                            KinesisLogger.log(
                                pageName = PageName.product_list,
                                eventName = EventName.BG,
                                stringProps = mapOf(
                                    PropertyKey.display_category_id to logService.currentCategoryId,
                                    PropertyKey.filter to FilterParams.toQueryString(logService.filterSet),
                                    PropertyKey.deeplink_uri to logService.deeplinkUri
                                ),
                                numberProps = mapOf(
                                    PropertyKey.result_count to
                                    (pagination?.itemsSize?.toInt() ?: 0)
                                )
                            )
                        }

                        // Positions continue from the existing list. With 20 products loaded, the
                        // first item of the new page gets position 20.
                        products.addAll(items.orEmpty().mapIndexed { index, item ->
                            ProductItem(
                                item = item.toProductUiItem(
                                    position = index + products.size,
                                    isShowOnlyImage = uiState.isShowOnlyImage,
                                    viewModel = this
                                )
                            )
                        })
                        // The whole accumulated list is emitted each time, not just the new page.
                        emit(CategoryViewState.ProductsLoaded(products))

                        // Quick filters are replaced on every successful response with an item
                        // body, including page appends.
                        filterCategory.set(item.quickFilters.toQuickFilterState(viewModel = this))
                        uiState.hasQuickFilters.set(!item.quickFilters.isNullOrEmpty())
                        emit(FilterUiEvent.QuickFilterUpdated(filterCategory.get()))
                        // The category header and rows are rebuilt only when neither isLoading nor
                        // isReloading is set.
                        if (!uiState.isLoading.get() && !uiState.isReloading.get()) {
                            item.displayCategory?.run {
                                // The label is kept in categoryName because the subcategory label
                                // built later may be prefixed with it.
                                val label = label.orEmpty()
                                categoryName = label
                                val query = query.orEmpty()
                                val categories = arrayListOf<SelectItem>()

                                // Each subcategory becomes a SelectItem holding its own children.
                                // Null ids, labels and queries become empty strings, and a missing
                                // selected flag becomes false.
                                subCategories
                                    .orEmpty()
                                    .forEach { item ->
                                        categories.add(
                                            SelectItem(
                                                item = DisplayItem(
                                                    item.id.orEmpty(),
                                                    item.label.orEmpty(),
                                                    item.query.orEmpty(),
                                                    item.selected ?: false
                                                ),
                                                subCategories = item.subCategories.orEmpty()
                                                    .map {
                                                        DisplayItem(
                                                            it.id.orEmpty(),
                                                            it.label.orEmpty(),
                                                            it.query.orEmpty(),
                                                            it.selected ?: false
                                                        )
                                                    },
                                                viewModel = this@CategoryProductListViewModel
                                            )
                                        )
                                    }

                                val categoryHeader = CategoryHeader(
                                    categoryName = label,
                                    query = query,
                                    data = categories,
                                    viewModel = this@CategoryProductListViewModel
                                )

                                // The list is replaced wholesale, so stale categories from an
                                // earlier response cannot remain.
                                categoryItems.clear()
                                categoryItems.addAll(categories)

                                // The server's selected flag picks the current category. When none
                                // is marked, the first entry is selected, so a non-empty list
                                // always has a selection.
                                val selectedCategory = categoryItems.find { it.isSelected.get() }
                                uiState.hasCategories.set(categoryItems.isNotEmpty())
                                if (categoryItems.isNotEmpty()) {
                                    val ownSelectedCategory = selectedCategory
                                        ?: categoryItems.first().apply {
                                            isSelected.set(true)
                                        }

                                    // When the selected category is not the first entry, its
                                    // children become the subcategory rows. When it is the first
                                    // entry, the rows are hidden and an empty list is emitted.
                                    if (categoryItems.first().item.id != ownSelectedCategory.item.id) {
                                        val subCategories = selectedCategory?.subCategories
                                            .orEmpty()
                                            .mapIndexed { index, item ->
                                                SubCategoryItem(
                                                    index = index,
                                                    item = item,
                                                    viewModel = this@CategoryProductListViewModel
                                                )
                                            }

                                        // If the server marked no child, the first row is selected
                                        // so a non-empty row list always shows one highlighted.
                                        if (subCategories.none { it.isSelected.get() }) {
                                            subCategories.firstOrNull()?.isSelected?.set(true)
                                        }
                                        subCategoryItems.clear()
                                        subCategoryItems.addAll(subCategories)
                                        uiState.subCategoryLabel.set(ownSelectedCategory.item.label)
                                        // The row area is hidden when the selected category has no
                                        // children. Otherwise it is shown and the rows are
                                        // emitted.
                                        if (subCategoryItems.isEmpty()) {
                                            LoadingIndicator.hide(uiState.subCategoriesVisible)
                                        } else {
                                            LoadingIndicator.show(uiState.subCategoriesVisible)
                                            emit(
                                                CategoryViewState.SubCategoriesUpdated(
                                                    subCategoryItems
                                                )
                                            )
                                        }
                                    } else {
                                        ownSelectedCategory.run {
                                            // The label becomes categoryName, a space, then a
                                            // label.
                                            uiState.subCategoryLabel.set("$categoryName ${item.label}")
                                        }
                                        LoadingIndicator.hide(uiState.subCategoriesVisible)
                                        emit(CategoryViewState.SubCategoriesUpdated(emptyList()))
                                    }
                                }

                                // The header is emitted after the subcategory state, so the view
                                // gets rows before the header that frames them.
                                emit(CategoryViewState.CategoryHeaderLoaded(categoryHeader))
                            }
                        }
                    }
                } else if (result is ApiResult.Failure) {
                    // On failure, products and pagination are kept. Only the status changes, and
                    // the throwable is passed to the error reporter.
                    uiState.networkStatus.set(NetworkStatus.FAILURE)
                    errorReporter().report(result.throwable to true)
                } else {
                    // Results that are neither success nor failure end the loading state as
                    // SUCCESS without touching the list.
                    uiState.networkStatus.set(NetworkStatus.SUCCESS)
                }

                val isEmptyState = products.isEmpty()
                emptyState.isVisible.set(isEmptyState)
                if (isEmptyState) {
                    // The reset option appears only while the quick filter parent is selected,
                    // meaning at least one quick filter child is on. Then the texts switch to the
                    // filtered-empty variant.
                    val isResetVisible = filterCategory.get()?.item?.isSelected?.get() ?: false
                    if (isResetVisible) {
                        emptyState.also {
                            it.isResetVisible.set(true)
                            it.code.set("EMPTY_RESET")
                            it.message.set(
                                stringProvider.resolveMessage(
                                    CategoryProductListStringProvider.Code.EMPTY_RESET
                                )
                            )
                            it.resetMessage.set(
                                stringProvider.resolveMessage(
                                    CategoryProductListStringProvider.Code.EMPTY_BY_FILTER
                                )
                            )
                        }
                    } else {
                        // With no quick filter active, the plain empty text shows without a reset
                        // action.
                        emptyState.also {
                            it.isResetVisible.set(false)
                            it.code.set("EMPTY")
                            it.message.set(
                                stringProvider.resolveMessage(
                                    CategoryProductListStringProvider.Code.EMPTY
                                )
                            )
                        }
                    }
                    // Emitted only when the list is empty after this response.
                    emit(CategoryViewState.EmptyShown)
                }
                emptyState.isVisible.set(products.isEmpty())

                uiState.isLoading.set(false)
                uiState.isReloading.set(false)
            }
        )
    }

    /**
     * The order matters: the view is told to drop its items, then paging and products are reset,
     * so the load that follows requests the first page and positions start from 0.
     */
    fun reloadProducts(isRefresh: Boolean) {
        emit(CategoryViewState.ClearProducts)

        pagination = null
        products.clear()
        loadProducts(isRefresh)
    }

    /**
     * Replaces filterSet from a query string and adds default sort pairs when no pair has the key
     * "sort". Any display_category_id pair is removed. Nothing is loaded here, and the log service
     * gets the resulting pairs.
     */
    fun applyQueryString(queryString: String) {
        filterSet.clear()
        filterSet.addAll(FilterParams.parse(queryString))

        if (filterSet.find { it.first == "sort" } == null) {
            filterSet.addAll(sortSharedViewModel.defaultSortFilters())
        }
        val categoryId =
            filterSet.find { it.first == "display_category_id" }
        categoryId?.let { filterSet.remove(it) }
        logService.filterSet.clear()
        logService.filterSet.addAll(filterSet)
    }

//    --------------------------------Inner Class---------------------------------
    interface Marker
//    --------------------------------Destroy Function---------------------------------
    override fun onCleared() {
        // Ends pending use-case requests and the event bus subscription. Coroutines in
        // viewModelScope, favoriteJob included, are cancelled by the view model itself.
        disposables.dispose()
        favoriteDisposable.dispose()
    }
}
