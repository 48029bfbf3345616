/*
 * Drives a category's product list: it turns a category id and a set of key/value filter pairs
 * into paged product requests, appends each page's products as rows, and rebuilds the title,
 * category sheet, sub-category chips and quick-filter header from each answer. Screen events reach
 * onBeforeEntityUpdated, which changes categoryId or filters, then drops paging and rows before
 * loading again, so each new query starts at page one. Rows and one-off screen states go out
 * through postState, while observable fields on uiState, viewState and eventHandler carry the
 * loading, refresh and empty-view flags. Favorite changes from the event bus are copied onto
 * matching rows, and Rx subscriptions live until onCleared.
 */
package kr.zalnobex.me.idus.presentation.category.product.viewmodel

import analytics.logEvent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.event3.BaseEventViewModel
import app.event4.FavoriteStatusChanged
import ju.CasualGiftState
import com.google.android.gms.internal.ads.e10_2
import activityitem.ActivityItemViewModel
import display.category.DisplayCategoryItem
import filter.state.FilterEvent
import filterquery.buildQuery
import filterquery.findSortValue
import filterquery.groupValuesByKey
import filterquery.hasImageType
import filterquery.parseQuery
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListStringProvider
import app.product.ui.ProductItemState
import app.product.ui.ProductItemStateFactory
import category.productlist.ProductRowItem
import filter.state.ArtistProductAction
import quickfilter.FilterModelMapper
import app.productdetail.state2.ProductDetailState
import app.product.ui.ProductEvent
import sale.bus.EventBus
import ui.search.SearchInputEvent
import ui.search.SearchViewModel
import session.UserSession
import app.sheet.model.SheetEvent
import app.sheet.model.SheetState
import app.category.viewmodel.SingleSelectSheetItemViewModel
import app.category.viewmodel.SelectableItemViewModel
import app.filter.presenter.ExhibitionDetailData
import app.filter.presenter.SortSharedViewModel
import productlist.analytics.ProductListTracker
import uievent.UiEvent
import app.apis.holder.ApisHolder

/**
 * Construction attaches the tracker to this view model and sets the empty view's two texts, so
 * both logService and stringProvider are used at once.
 */
class CategoryProductListViewModel(
    private val sortSharedViewModel: SortSharedViewModel,
    private val logService: ProductListTracker,
    private val useCaseGroup: e10_2,
    private val stringProvider: CategoryProductListStringProvider
) : BaseEventViewModel() {
    val uiState = ProductDetailState()

    /** Header state that the screen sets from its app bar offset. */
    val viewState = ViewState()

    class ViewState {
        /** True once the category header has scrolled out of view. */
        val isHeaderCollapsed = ObservableBoolean(false)
    }

    /**
     * Rows in screen order; only ProductItemState entries count in filteredItems, and the list's
     * size gives each new row its position.
     */
    val items = arrayListOf<Any>()
    /**
     * Only emptied on a category change here; nothing in this class adds to it.
     */
    val pendingItems = arrayListOf<Any>()

    /**
     * Chips for the shown category's children, rebuilt from every successful answer; a chip's
     * index here becomes uiState.count when it is picked.
     */
    val depth3Categories = arrayListOf<ActivityItemViewModel>()

    val filterState = ObservableField<ExhibitionDetailData>()

    /**
     * A set, so adding a pair that is already present changes nothing; removeAll with parsed pairs
     * drops exact key/value matches only.
     */
    val filters = arrayListOf<Pair<String, String>>().toMutableSet()

    /**
     * Builds a new list on every read, so changes to it never reach items.
     */
    val filteredItems: ArrayList<ProductItemState>
        get() = items.filterIsInstance<ProductItemState>() as ArrayList<ProductItemState>

    /**
     * Holds the event bus subscription from init; it is disposed on its own in onCleared, apart
     * from disposables.
     */
    val scrollHandler: Disposable
    private val disposables = CompositeDisposable()
    /**
     * The latest page request; removing it from the CompositeDisposable also disposes it, so a
     * late answer cannot add rows to a cleared list.
     */
    private var pageRequest: Disposable? = null

    var searchQuery: String = ""
    /**
     * Null means no page is loaded yet, so the next request asks for page 1.
     */
    var pagination: LegacyPagination? = null

    var categoryId: String = ""

    /**
     * Set to the category sheet model built from each answer's top category.
     */
    var loadingState: SingleSelectSheetItemViewModel? = null
    var errorState: SingleSelectSheetItemViewModel? = null

    val eventHandler: SearchViewModel // the empty view's messages (the screen's binding reads it)

    /**
     * The bus is observed on the main thread so the rows' observable fields change there; every
     * row whose product uuid matches is updated, duplicates included.
     */
    init {
        val subscription = EventBus
            .observe(FavoriteStatusChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                filteredItems
                    .filter { it.productResponse.uuid == event.uuid }
                    .forEach { it.isSelectedObservable.set(event.isFavorite) }
            }

        scrollHandler = subscription

        eventHandler = SearchViewModel(this)
        logService.attach(this)
        eventHandler.hint.set(stringProvider.getMessage(CategoryProductListStringProvider.Code.EMPTY))
        eventHandler.errorMessage.set(stringProvider.getMessage(CategoryProductListStringProvider.Code.EMPTY_RESET))
    }

    /**
     * Appends the next page and never clears rows; callers that need a fresh list go through
     * resetAndLoad. The page is currentPage + 1, e.g. currentPage 2 asks for 3 and a null
     * pagination asks for 1. The LOADING status is set only while uiState.isExpanded is false.
     */
    fun loadProducts(resetPosition: Boolean) {
        if (uiState.isExpanded.get().not()) uiState.networkStatus.set(NetworkStatus.LOADING)
        val useCase = useCaseGroup.a as ApisHolder

        logService.selectedFilters.apply {
            clear()
            addAll(filters)
        }

        // Passed to every row created below, so all rows share one flag for the image-type filter.
        uiState.isLiked.set(filters.hasImageType())

        val request = ProductListRequest(
            filters = this.filters.groupValuesByKey(),
            sort = this.filters.findSortValue(),
            page = (pagination?.currentPage ?: 0) + 1
        )

        // Receives the loaded page, or null when loading failed
        val onLoaded = { response: kr.zalnobex.me.idus.v2.api.model.category.CategoryProductListResponse? ->
            // The v2 Pagination has the same four JSON fields as LegacyPagination.
            if (response != null) pagination = response.item?.pagination?.let { LegacyPagination(it.pageSize, it.totalSize, it.itemSize, it.currentPage) }
            // The page's products become rows after those already held (createItemState, positions continue the list);
            // the screen shows all rows, the category's label titles it, and the empty view shows when none came.
            response?.item?.products?.forEach { items.add(ProductItemStateFactory.createItemState(it, items.size, uiState.isLiked, eventNotifier = this)) }
            // The answer's category is the top one: its children are the categories of the sheet (the shown one selected,
            // which titles the list), and the shown one's children the sub-categories, the chips under the title.
            response?.item?.displayCategory?.let { top ->
                val shown = top.subCategories?.firstOrNull { it.selected == true }
                shown?.label?.let { uiState.title.set(it) }
                // Every child of the top category becomes a selectable sheet row, checked only
                // where the answer marks it selected; an absent label or query becomes an empty
                // string.
                loadingState = SingleSelectSheetItemViewModel(top.label.orEmpty(), top.query.orEmpty(), top.subCategories.orEmpty().mapTo(ArrayList()) {
                    SelectableItemViewModel(DisplayCategoryItem(it.id.orEmpty(), it.label.orEmpty(), it.query.orEmpty(), it.selected == true), ArrayList(it.subCategories.orEmpty()), true, this)
                }, this)
                // Cleared before refilling so chips do not pile up when later pages load.
                depth3Categories.clear()
                shown?.subCategories.orEmpty().mapTo(depth3Categories) { ActivityItemViewModel(DisplayCategoryItem(it.id.orEmpty(), it.label.orEmpty(), it.query.orEmpty(), it.selected == true), this) }
                // Chips are enabled only when the shown category has children.
                uiState.isEnabled.set(depth3Categories.isNotEmpty())
                postState(SheetState.ItemListState(depth3Categories.toList()))
            }
            // The answer's quick filters (sort chips) make the header; the screen hands its chips to their list.
            response?.item?.let { filterState.set(FilterModelMapper.toSectionItem(it.quickFilters, null, this)); postState(ArtistProductAction.Selected(filterState.get()!!)) }
            if (response != null) postState(SheetState.TextState(null).apply { rows = filteredItems.map(::ProductRowItem) })
            eventHandler.isVisible.set(response != null && items.isEmpty())
            uiState.isLoadingMore.set(false)
            uiState.isRefreshing.set(false)
            uiState.networkStatus.set(if (response != null) NetworkStatus.SUCCESS else NetworkStatus.FAILURE)
        }

        // The call runs on the io scheduler and answers on the main thread, so onLoaded changes
        // the lists and fields on the main thread.
        val source = useCase.apis
            .getCategoryProducts(categoryId, request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // A failure calls onLoaded(null): pagination and rows stay as they were, the empty view is
        // hidden, loading flags reset and the status becomes FAILURE.
        val disposable = io.reactivex.internal.operators.single.SingleDoOnError(source) { _ -> onLoaded(null) }
            .subscribe { response -> onLoaded(response) }

        // Kept in the composite for onCleared and in pageRequest so a reset can cancel just this
        // request.
        disposables.add(disposable)
        pageRequest = disposable
    }

    /**
     * Posts ToggleState with the inverse of resetPosition, cancels the request in flight before
     * clearing paging and rows, then loads page 1.
     */
    fun resetAndLoad(resetPosition: Boolean) {
        postState(SheetState.ToggleState(resetPosition.not()))

        pageRequest?.let { disposables.remove(it) }
        pagination = null

        items.clear()

        loadProducts(resetPosition)
    }

    /**
     * Replaces all filters without loading; a default sort is added only when the query string has
     * no sort pair.
     */
    fun applyQueryString(queryString: String) {
        this.filters.clear()
        this.filters.addAll(queryString.parseQuery())

        if (filters.find { it.first == "sort" } == null) {
            filters.addAll(sortSharedViewModel.defaultSortFilters())
        }

        // The category itself is tracked by categoryId, not as a filter
        val depth3Id = filters.find { it.first == "display_category_id" }
        // The category chip's id is dropped so it is never sent as a filter.
        filters.remove(depth3Id)

        logService.selectedFilters.apply {
            clear()
            addAll(filters)
        }
    }

    /**
     * Ends the page requests and the bus subscription; no reload or event is handled after this.
     */
    override fun onCleared() {
        disposables.dispose()
        scrollHandler.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is CasualGiftState.Loaded -> {
                // Choosing the category already shown does nothing.
                if (entity.item.displayCategoryItem.id != categoryId) {
                    uiState.count.set(0)
                    // Category and query are captured before the reset so the section click logs
                    // what was shown before.
                    val currentCategoryId = categoryId
                    val previousQuery = filters.buildQuery()

                    categoryId = entity.item.displayCategoryItem.id
                    this.logService.categoryId = categoryId
                    // The open sheet's check moves to the chosen category, as the sub-category chips' selection does.
                    loadingState?.selectableItems?.forEach { it.isSelected.set(it.displayCategoryItem.id == categoryId) }

                    // The reset is written out here instead of calling resetAndLoad, so no
                    // ToggleState is posted, and it also clears the filters, shared sort choices,
                    // chips and pendingItems.
                    pageRequest?.let { disposables.remove(it) }
                    pagination = null
                    items.clear()
                    filters.clear()
                    sortSharedViewModel.selectedFilters.clear()
                    depth3Categories.clear()
                    pendingItems.clear()
                    loadProducts(false)

                    // The sheet is dismissed after the new load has started.
                    postState(SheetState.DismissedState)

                    logService.logSectionClick(
                        section = Section.depth2,
                        prevCategoryId = currentCategoryId,
                        filter = previousQuery
                    )
                }
            }
            is SheetEvent.MessageEvent -> {
                // The value is a chip's category id; e.g. picking the third chip sets count to 2,
                // and an id not among the chips leaves count unchanged.
                if (entity.value != categoryId) {
                    val index = this.depth3Categories.indexOfFirst {
                        it.category.id == entity.value
                    }

                    if (index != -1) uiState.count.set(index)

                    val currentCategoryId = categoryId
                    val previousQuery = filters.buildQuery()

                    categoryId = entity.value.orEmpty()
                    this.logService.categoryId = categoryId

                    filters.clear()
                    // Filters go before resetAndLoad so the new request carries none; with
                    // resetPosition false it posts ToggleState(true).
                    sortSharedViewModel.selectedFilters.clear()

                    resetAndLoad(false)

                    // Chip checks move at once to the picked id; the chips are rebuilt anyway when
                    // the answer arrives.
                    depth3Categories.forEach { it.isSelected.set(it.category.id == categoryId) }

                    logService.logSectionClick(
                        section = Section.depth3,
                        prevCategoryId = currentCategoryId,
                        filter = previousQuery
                    )
                }
            }
            is ProductEvent.ItemSelected -> {
                // Starts as true, so a missing or empty uuid is treated as a guest.
                var isGuestUser = true
                val uuid = UserSession.get().userInfo?.uuid

                // Signed-out users have no uuid or the shared guest uuid
                try {
                    if (uuid != null && uuid != "") {
                        isGuestUser = uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                    }
                } catch (e: Exception) {
                }

                // A guest gets a LoadingState post instead of a favorite change.
                if (isGuestUser) postState(SheetState.LoadingState)
                else clickFavorite(entity.item)
            }
            is FilterEvent.Toggle -> {
                // The chip's selected field already holds its new state, so isOn is "on" when the
                // chip was just turned on; the query is read before filters change, so the log
                // shows the old one.
                val item = entity.filter
                val logObject = item.displayName
                val isOn = item.selected.get()
                val previousQuery = filters.buildQuery()

                logEvent(
                    pageName = PageName.product_list,
                    section = Section.list_navigation,
                    objectType = ObjectType.quick_filter,
                    objectName = logObject,
                    eventName = EventName.CLICK,
                    stringProps = mapOf(
                        PropertyKey.display_category_id to logService.categoryId,
                        PropertyKey.filter to previousQuery,
                        PropertyKey.action to if (isOn) "on" else "off",
                        PropertyKey.deeplink_uri to logService.deeplinkUri
                    )
                )
                logService.onResumeWork()

                // The chip's subtitle holds its query pairs.
                val newFilters = item.subtitle.parseQuery()

                if (item.selected.get()) {
                    // A sort chip's sort replaces the one in use: the request carries one sort (findSortValue).
                    if (newFilters.any { it.first == "sort" }) filters.removeAll { it.first == "sort" }
                    filters.addAll(newFilters)
                } else {
                    // Turning a chip off removes only its own pairs; a sort that it replaced is
                    // not put back.
                    filters.removeAll(newFilters)
                }

                // The header's filter counts as selected while any chip in its list is on.
                filterState.get()?.run {
                    filter.selected.set(list.any { it.selected.get() })
                }

                // With resetPosition true it posts ToggleState(false).
                resetAndLoad(true)
            }
            is SearchInputEvent.Submit -> {
                // Every pair except sort is dropped, so the list reloads keeping only the sort.
                val handledFilters = filters.filter { it.first != "sort" }
                filters.removeAll(handledFilters)
                resetAndLoad(false)
            }
        }
    }

    /**
     * Reads the row's current favorite state once and gives the same value to the response handler
     * and to addToWishlist; the callback casts each result to Result2 before handing it on.
     */
    private fun clickFavorite(item: ProductItemState) {
        viewModelScope.launch {
            // The group's slot b is the wishlist controller (CategoryProductListActivityInjector).
            val isSelected = item.isSelectedObservable.get()
            val handler = app.bookmark.BookmarkResponseHandler(item, isSelected, 1)
            (useCaseGroup.b as app.wiring2.WishlistController).addToWishlist(
                disposables,
                item.productResponse.uuid,
                object : functions.Callback { override fun invoke(p1: Any?): Any? = handler(p1 as app.util.Result2<*>) },
                isSelected
            )
        }
    }

    /**
     * Takes the two per-screen dependencies; the other constructor arguments are not part of
     * create.
     */
    interface Factory {
        fun create(sortSharedViewModel: SortSharedViewModel, logService: ProductListTracker): CategoryProductListViewModel
    }
}
