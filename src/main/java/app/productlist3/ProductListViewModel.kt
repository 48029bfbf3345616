/*
 * Drives a filtered, paged product list for gift themes and targets. Screen events edit querySet,
 * the ordered set of key/value filter pairs. reloadProducts then clears the lists, and
 * loadProducts sends querySet, the theme and target ids and the next page number as one request.
 * onListResult runs on the main thread and appends the products. It also rebuilds the theme,
 * target, price and quick-filter rows, takes the server's selected theme and target, logs
 * impressions and posts the item list. observeEvents attaches the log service and applies any
 * filter query from the scheme.
 */
package app.productlist3

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.bookmark.BookmarkResponseHandler
import app.callbacks2.ResultMapper
import targetgroup.TargetGroupState
import app.observer.CallbackAdapter
import app.feature.ResponseCallbackAdapter
import app.event3.BaseEventViewModel
import filter.state.FilterEvent
import app.filter.presenter.ExhibitionDetailData
import app.filter.presenter.SortSharedViewModel
import app.gift.list3.GiftListAction
import app.gift.list3.GiftListState
import imageitem.ImageItemState
import mappers.CallbackFunction
import account.api.AccountApiHolder
import app.product.ui.ProductEvent
import nordabex.ProductListLogViewModel
import app.recent.factory.ParamHolder
import app.session.UserSession
import app.result5.UiEvent
import filterquery.findSortValue
import filterquery.groupValuesByKey
import filterquery.hasImageType
import filterquery.parseQuery
import app.util.Result2
import app.util3.setFalse
import app.util3.setTrue
import app.util3.toBooleanOrFalse
import app.util3.toggle
import app.wiring2.WishlistController
import com.google.android.gms.internal.ads.qn0_2
import functions.Callback
import com.google.android.gms.internal.ads.wd1_2
import gift.recommend.GiftRecommendLoadMoreItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendStringProvider
import ui.search.SearchInputEvent
import ui.search.SearchViewModel
import filter.state.ArtistProductAction
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import quickfilter.FilterModelMapper
import kr.zalnobex.me.idus.api.model.gift.recommend.GiftRecommendListResponse
import selectable.ItemState
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import androidx.databinding.ObservableBoolean
import app.productlist3.item.ObviRiaItem
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import app.product.ui.ProductItemStateFactory
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import selectablebox.SelectableBoxViewModel
import filterquery.buildQuery

class ProductListViewModel(
        var categoryId: String?,
        var subCategoryId: String?,
        val sortSharedViewModel: SortSharedViewModel,
        val schemeFilterQuery: String,
        val logService: ProductListLogViewModel,
        val useCase: qn0_2,
        val stringProvider : GiftRecommendStringProvider
) : BaseEventViewModel() {

    /**
     * Paging info from the last successful response; null makes the next loadProducts request page
     * 1, because the page sent is currentPage + 1.
     */
    var pagination: LegacyPagination? = null
    /**
     * True while a following page is being fetched. loadProducts then leaves the full-screen
     * loading flags alone, and onListResult appends impressions and skips the page log. Here it is
     * cleared only inside onListResult.
     */
    var loading = false
    /**
     * Price filter state. Whatever pairs its collectItems() returns are added back to querySet
     * after each reset, so they survive clears. onListResult fills its first list with the price
     * boxes.
     */
    val defaultQuerySource: ParamHolder = ParamHolder(9)
    val networkStatus: ObservableField<NetworkStatus> = ObservableField(NetworkStatus.SUCCESS)
    val uiState = ProductListFlags()
    /**
     * Theme tab state: onListResult puts the tabs in a, the selected position in b and the
     * visibility in c, and Share events move the position in b.
     */
    val themeGroup = wd1_2(8)
    val targetGroupState = TargetGroupState()
    /**
     * items is the list posted to the screen and may end with loadMoreItem as a footer;
     * filteredItems holds only product rows and decides the empty state.
     */
    val items = ArrayList<Any>()
    val filteredItems = ArrayList<Any>()
    val loadMoreItem = GiftRecommendLoadMoreItem(this)
    val exhibitionDetail = ObservableField<ExhibitionDetailData>()
    /**
     * The active query as ordered key/value pairs; because it is a set, adding a pair that is
     * already present has no effect. Every request is built from it.
     */
    val querySet = LinkedHashSet<Pair<String, String>>()
    val disposables = CompositeDisposable()
    /**
     * Also serves as the empty-result panel: updateEmptyState fills its texts and onListResult
     * shows it when no products are loaded.
     */
    val searchViewModel = SearchViewModel(this)

    /**
     * Unlike SearchInputEvent.Submit, this also drops the sort pair and the shared view model's
     * selected filters, keeping only the default pairs; it runs when the theme or target tab
     * changes.
     */
    fun resetQueries() {
        querySet.clear()
        sortSharedViewModel.selectedFilters.clear()
        querySet.addAll(defaultQuerySource.collectItems())
        reloadProducts()
        onEntityAdded(GiftListState.Empty)
    }

    fun reloadProducts() {
        // Nulling pagination makes loadProducts ask for page 1, and clearing both lists keeps old
        // rows from mixing with the new first page.
        pagination = null
        loadMoreItem.getChecked().setFalse()
        items.clear()
        filteredItems.clear()
        loadProducts()
        // GiftListState.Error is posted right after the request is started, not when it fails.
        onEntityAdded(GiftListState.Error)
    }

    /**
     * Replaces the whole query with the parsed string plus the default pairs. When no pair has the
     * key sort, the shared view model's default sort pairs are added. logService.filters ends as a
     * copy of querySet.
     */
    fun applyQueryString(queryString: String) {
        querySet.clear()
        querySet.addAll(queryString.parseQuery())
        querySet.addAll(defaultQuerySource.collectItems())
        val sortValue = querySet.firstOrNull { it.first == "sort" }
        if (sortValue == null) {
            querySet.addAll(sortSharedViewModel.defaultSortFilters())
        }
        logService.filters.apply {
            clear()
            addAll(querySet)
        }
    }

    fun updateEmptyState() {
        // A selected quick filter makes the panel offer a reset with the by-filter message;
        // otherwise it shows the plain empty text and hides the clear button.
        if (exhibitionDetail.get()?.filter?.selected?.get().toBooleanOrFalse()) {
            searchViewModel.run {
                isClearVisible.set(true)
                keyword.set("EMPTY_RESET")
                hint.set(stringProvider.getMessage(GiftRecommendStringProvider.Code.EMPTY_RESET))
                errorMessage.set(stringProvider.getMessage(GiftRecommendStringProvider.Code.EMPTY_BY_FILTER))
            }
        } else {
            searchViewModel.run {
                isClearVisible.set(false)
                keyword.set("EMPTY")
                hint.set(stringProvider.getMessage(GiftRecommendStringProvider.Code.EMPTY))
            }
        }
    }


    override fun onCleared() {
        // Disposing stops pending list and wishlist requests, so no result reaches this view model
        // after it is cleared.
        disposables.dispose()
    }


    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ProductEvent.ItemSelected -> {
                val item = entity.item
                // Creates and stores the shared session when none exists yet, so the guest check
                // below always has a session to read.
                var session = UserSession.instance
                if (session == null) {
                    session = UserSession()
                    UserSession.instance = session
                }
                // Guests (no or empty id, or the shared guest id) cannot use the wishlist
                if (UserSession.getUserInfo(session)?.uuid.let {
                            try {
                                it.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == it
                            } catch (e: Exception) {
                                true
                            }
                        }) {
                    onEntityAdded(GiftListState.Loading)
                } else {
                    // The selection as it was before this event goes both to the controller and to
                    // BookmarkResponseHandler, which receives the request's Result2.
                    val isSelected = item.isSelectedObservable.get()
                    (useCase.c as WishlistController)
                            .addToWishlist(
                                    disposables,
                                    item.productResponse.uuid,
                                    BookmarkResponseHandler(item, isSelected, 1).let { handler ->
                                        object : Callback { override fun invoke(p1: Any?): Any? = handler(p1 as Result2<*>) }
                                    },
                                    isSelected
                            )
                }
            }
            is FilterEvent.Toggle -> {
                val item = entity.filter
                logService.logFilterClick(item.displayName, item.selected.get())
                // The filter's subtitle holds its query string; its pairs are added when the
                // filter is now selected and removed when it is not.
                val queries = item.subtitle.parseQuery()
                if (item.selected.get()) {
                    querySet.addAll(queries)
                } else {
                    querySet.removeAll(queries)
                }
                exhibitionDetail.get()?.run {
                    // The quick-filter section counts as selected when any of its filters is, and
                    // updateEmptyState reads that flag.
                    filter.selected.set(list.any { it.selected.get() })
                }
                reloadProducts()
            }
            is SearchInputEvent.Submit -> {
                // Keeps only the sort pairs and then restores the defaults, so a submit clears
                // every filter but not the sort.
                querySet.removeAll { it.first != "sort" }
                querySet.addAll(defaultQuerySource.collectItems())
                reloadProducts()
                onEntityAdded(GiftListState.Empty)
            }
            is GiftListAction.Refresh -> {
                // Refresh does not reset pagination, so loadProducts asks for the page after the
                // last one loaded, after clearing the footer's checked flag.
                loadMoreItem.getChecked().setFalse()
                loadProducts()
            }
            is GiftListAction.Share -> {
                categoryId = entity.text
                // Selects each tab whose shareText equals the event text and stores its position.
                // If none matches, every tab is deselected and the stored position stays as it
                // was.
                for ((position, tab) in (themeGroup.a as ArrayList<ImageItemState>).withIndex()) {
                    if (tab.shareText == entity.text) {
                        (themeGroup.b as ObservableInt).set(position)
                    }
                    tab.isSelected.set(tab.shareText == entity.text)
                }
                resetQueries()
            }
            is GiftListAction.Open -> {
                subCategoryId = entity.url
                for (tab in targetGroupState.items) {
                    if (tab.title == entity.url) {
                        // Here the stored selection is the tab's code, not its position in the
                        // list.
                        targetGroupState.selectedIndex.set(tab.code)
                    }
                    tab.checked.set(tab.title == entity.url)
                }
                resetQueries()
            }
            is GiftListAction.Select -> {
                val isSelected = entity.checked
                val queryText = entity.id.orEmpty()
                logService.logFilterClick(queryText, isSelected)
                defaultQuerySource.filterToggled.toggle()
                queryText.parseQuery().run {
                    if (isSelected) {
                        querySet.addAll(this)
                    } else {
                        querySet.removeAll(this)
                    }
                }
                reloadProducts()
            }
        }
    }

    override fun observeEvents() {
        super.observeEvents()
        logService.attach(this)
        logService.themeId = categoryId
        logService.targetId = subCategoryId
        if (schemeFilterQuery.isNotEmpty()) {
            // Theme and target come from categoryId and subCategoryId, so any segment containing
            // theme_id or target_id is dropped: theme_id=3&sort=new becomes sort=new.
            val query = schemeFilterQuery.split("&")
                    .filterNot { it.contains("theme_id") || it.contains("target_id") }
                    .joinToString("&")
            applyQueryString(query)
            sortSharedViewModel.setSelectedQuery(query)
        }
        updateEmptyState()
    }

    fun loadProducts() {
        // A following-page load keeps the full-screen loading state off.
        if (!loading) {
            uiState.loading.setTrue()
            networkStatus.set(NetworkStatus.LOADING)
        }
        val repository = useCase.b as AccountApiHolder
        logService.filters.apply {
            clear()
            addAll(querySet)
        }
        uiState.filtered.set(querySet.hasImageType())
        // page is currentPage + 1: 1 after a reset, 3 after page 2 has loaded. Ids that are not
        // whole numbers are sent as null.
        val request = ProductListRequest(
                filters = querySet.groupValuesByKey(),
                sort = querySet.findSortValue(),
                themeId = categoryId?.toIntOrNull(),
                targetId = subCategoryId?.toIntOrNull(),
                page = (pagination?.currentPage ?: 0) + 1
        )
        // Success and error both end in onListResult, which casts whatever arrives to Result2.
        val callback: (Any?) -> Any? = ::onListResult
        val observed = repository.apis.fetchSurveyResultProducts(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // doOnError hands the error to the handler and still passes it downstream; successful
        // values reach onListResult through the subscriber.
        val disposable = io.reactivex.internal.operators.single.SingleDoOnError(observed, ResultMapper(2, CallbackFunction(9) { callback(it) }))
                .subscribe(CallbackAdapter(19, ResponseCallbackAdapter(6) { callback(it) }))
        disposables.add(disposable)
    }

    /**
     * create takes the first five constructor arguments as non-null strings; useCase and
     * stringProvider are not among them, so whatever implements it supplies those.
     */
    interface ProductListViewModelFactory {
        fun create(
                categoryId: String,
                subCategoryId: String,
                sortSharedViewModel: SortSharedViewModel,
                schemeFilterQuery: String,
                logService: ProductListLogViewModel
        ): ProductListViewModel
    }

    /**
     * The product list page result: fills the list, its filters and footer, or shows the failure.
     */
    private fun onListResult(p1: Any?): Any? {
        val productListViewModel = this

        val result2 = p1 as Result2<*>

        val productListFlags = productListViewModel.uiState
        val topItems = productListViewModel.exhibitionDetail
        val productListLogService = productListViewModel.logService
        val dataList = productListViewModel.filteredItems
        val paginationParams = productListViewModel.loadMoreItem
        val networkStatus = productListViewModel.networkStatus
        val giftItemStates = productListViewModel.items

        productListFlags.loading.setFalse()
        productListFlags.refreshing.setFalse()

        if (result2 is Result2.Success) {
            networkStatus.set(NetworkStatus.SUCCESS)
            // The footer is removed first and added back at the end only if more pages remain, so
            // it always stays last.
            giftItemStates.remove(paginationParams)

            val value = result2.value as GiftRecommendListResponse

            val pagination = value.pagination
            val productList = value.products

            productListViewModel.pagination = pagination

            // Positions continue across pages: with 20 rows already in items, the first product of
            // the next page gets position 20. A null product list adds nothing.
            val mappedItems =
                productList
                    ?.mapIndexed { index, productsResponse ->
                        val itemState = ProductItemStateFactory.createItemState(
                            productsResponse,
                            giftItemStates.size + index,
                            productListFlags.filtered,
                            false,
                            productListViewModel
                        )
                        ObviRiaItem(itemState)
                    }
                    ?: emptyList()

            dataList.addAll(mappedItems)
            giftItemStates.addAll(mappedItems)

            val totalPage = productListViewModel.pagination?.totalSize ?: 0

            val currentPage = productListViewModel.pagination?.currentPage ?: 0

            // totalSize is compared with the current page number, so it acts as a page count:
            // totalSize 5 with currentPage 2 adds the footer, while 5 with 5 does not.
            if (totalPage > currentPage) {
                giftItemStates.add(paginationParams)
            }

            paginationParams.getChecked().setFalse()

            val filterList = value.quickFilters
            val filterValue = FilterModelMapper.toSectionItem(filterList, value.sort, productListViewModel)
            topItems.set(filterValue)

            val filterBoolean = productListFlags.filterBarVisible
            filterBoolean.set(!(filterList == null || filterList.isEmpty()))

            val filterField = topItems.get()
            filterField?.let { productListViewModel.onEntityAdded(ArtistProductAction.Selected(it)) }

            val surveyOptions = value.options
            val themeOptionState = productListViewModel.themeGroup

            val filterList3 =
                surveyOptions
                    ?.mapIndexed { index, selvaZaOptionItem ->
                        if (selvaZaOptionItem.isSelected.toBooleanOrFalse()) {
                            // Only the selected theme's children become target tabs; with no
                            // selected theme, the target tabs keep their previous contents.
                            val children = selvaZaOptionItem.children
                            val targetOptionState = productListViewModel.targetGroupState

                            val filterList4 =
                                children
                                    ?.mapIndexed { childIndex, child ->
                                        ItemState(
                                            childIndex,
                                            child.id ?: "",
                                            child.label ?: "",
                                            child.isSelected.toBooleanOrFalse(),
                                            productListViewModel
                                        )
                                    }
                                    ?: emptyList()

                            val targetItems = targetOptionState.items as ArrayList<Any?>
                            targetItems.clear()
                            targetItems.addAll(filterList4)
                            // indexOfFirst gives -1 when no child is checked, and that becomes 0,
                            // so the first tab's index is stored.
                            targetOptionState.visible.set(!filterList4.isEmpty())
                            (targetOptionState.selectedIndex as ObservableInt).set(
                                filterList4.indexOfFirst { surveyOption -> surveyOption.checked.get() }
                                    .let { if (it >= 0) it else null } ?: 0
                            )

                            val selectedTarget =
                                targetItems.firstOrNull { (it as ItemState).checked.get() } as ItemState?
                            productListViewModel.subCategoryId = selectedTarget?.title

                            productListViewModel.onEntityAdded(GiftListState.Footer(filterList4))
                        }

                        ImageItemState(
                            selvaZaOptionItem.imageUrl,
                            selvaZaOptionItem.label ?: "",
                            selvaZaOptionItem.id ?: "",
                            selvaZaOptionItem.isSelected.toBooleanOrFalse(),
                            productListViewModel
                        )
                    }
                    ?: emptyList()

            // Every option becomes a theme tab, selected or not, and the same -1-to-0 rule picks
            // the stored position.
            val themeItems = themeOptionState.a as ArrayList<Any?>
            themeItems.clear()
            themeItems.addAll(filterList3)
            (themeOptionState.c as ObservableBoolean).set(!filterList3.isEmpty())
            (themeOptionState.b as ObservableInt).set(
                filterList3.indexOfFirst { it.isSelected.get() }.let { if (it >= 0) it else null } ?: 0
            )

            val selectedTheme =
                themeItems.firstOrNull { (it as ImageItemState).isSelected.get() } as ImageItemState?
            productListViewModel.categoryId = selectedTheme?.shareText

            productListViewModel.onEntityAdded(GiftListState.Banner2(filterList3))

            val filterSections = value.priceFilter

            // Only the first section named PRICE is used. Each child's query is passed once as it
            // is and once with null turned into an empty string.
            val filterList6 =
                filterSections
                    ?.firstOrNull { it.section == "PRICE" }
                    ?.children
                    ?.map {
                        SelectableBoxViewModel(
                            it.label ?: "",
                            it.query,
                            it.query ?: "",
                            it.isSelected.toBooleanOrFalse(),
                            productListViewModel
                        )
                    }
                    ?: emptyList()

            val priceFilterState = productListViewModel.defaultQuerySource
            val priceItems = priceFilterState.first as ArrayList<Any?>
            priceItems.clear()
            priceItems.addAll(filterList6)
            priceFilterState.visible.set(!filterList6.isEmpty())

            productListViewModel.onEntityAdded(GiftListState.Header(filterList6))

            val themeId = productListViewModel.categoryId
            val targetId = productListViewModel.subCategoryId
            productListLogService.themeId = themeId
            val selectedFilters = productListLogService.filters
            val impressionLogger = productListLogService.impressionLogger
            productListLogService.targetId = targetId

            val sortFilterHolder = topItems.get()
            sortFilterHolder?.setTotalCount(pagination?.itemSize ?: 0)

            // A following page appends its impressions starting at dataList's current size; a
            // first page replaces them from 0, tagged with the current filter query.
            if (productListViewModel.loading) {
                val impressionItems = with(ProductListLogViewModel) {
                    (productList ?: emptyList()).toPositionedLogs(dataList.size)
                }
                impressionLogger.addObjects(impressionItems)
            } else {
                val impressionItems = with(ProductListLogViewModel) {
                    (productList ?: emptyList()).toPositionedLogs(0)
                }
                impressionLogger.setObjects(
                    impressionItems,
                    productListLogService.buildImpression(selectedFilters.buildQuery()),
                    false
                )
            }

            // The page event is sent only for first-page loads, with the filter query, the
            // deeplink, the numeric theme and target ids and the total count.
            if (!productListViewModel.loading) {
                val resultCount = pagination?.itemSize ?: 0
                val properties = mapOf(
                    PropertyKey.filter to selectedFilters.buildQuery(),
                    PropertyKey.deeplink_uri to productListLogService.deeplinkUri
                )
                val extraProperties = mapOf(
                    PropertyKey.gift_survey_theme_id to productListLogService.themeId?.toIntOrNull(),
                    PropertyKey.gift_survey_target_id to productListLogService.targetId?.toIntOrNull(),
                    PropertyKey.result_count to resultCount
                )
                KinesisLogger.log(
                    null,
                    PageName.gift_product_list,
                    null,
                    null,
                    EventName.BG,
                    null,
                    null,
                    null,
                    properties,
                    extraProperties,
                    null,
                    null
                )
            }

            productListViewModel.loading = false
        } else if (result2 is Result2.Failure) {
            // A failed following page marks the footer checked, keeps the rows and leaves loading
            // true; only a first-page failure sets FAILURE.
            if (productListViewModel.loading) {
                paginationParams.getChecked().setTrue()
            } else {
                networkStatus.set(NetworkStatus.FAILURE)
            }
        } else {
            // Any other Result2 is treated as a finished list: loading ends and the footer is
            // removed.
            productListViewModel.loading = false
            networkStatus.set(NetworkStatus.SUCCESS)
            giftItemStates.remove(paginationParams)
        }

        val failure = NetworkStatus.FAILURE
        // After a failure the empty-state texts are left alone; statusVisible shows when there are
        // no products or when the load failed.
        if (networkStatus.get() != failure) {
            if (dataList.isEmpty()) {
                productListViewModel.updateEmptyState()
            }
            productListViewModel.searchViewModel.isVisible.set(dataList.isEmpty())
        }
        productListFlags.statusVisible.set(dataList.isEmpty() || networkStatus.get() == failure)
        productListViewModel.onEntityAdded(GiftListState.Items2(giftItemStates))
        return Unit
    }
}
