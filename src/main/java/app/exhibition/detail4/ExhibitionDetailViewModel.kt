/*
 * Runs a showroom's product list screen. It keeps the flat row list the screen renders (header,
 * quick filter, title, product and footer rows) and loads product pages through the use case,
 * using the current filter pairs, the keyword id and the page and shuffle cursor. It folds each
 * answer into those rows before emitting the list. Filter pairs come from the scheme query at
 * construction and later from UI events; the events that change filters or keywords call
 * resetPaging and then refresh, so old product rows are gone before the new first page lands.
 * Coupon, wishlist and keyword actions arrive through onBeforeEntityUpdated, which sends
 * non-members to the login event first.
 */
package app.exhibition.detail4

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.util.Result2 as ApiResult // Success(value) / Failure(error) / Empty: the form the showroom loaders and coupon4 downloaders answer in
import app.event3.BaseEventViewModel
import app.coupon.event.CouponEvent
import app.coupon.item.CouponItem
import app.entity.UiEvent
import events.LoginEvent as AccountChangeEvent // the bus event of a completed sign-in: member-specific product state reloads
import sale.bus.EventBus
import viral.detail.event.UiEvents as ExhibitionDetailEvent // the event class the screen reads (listed): TextEvent shows the message, UiEventDefault opens the login
import app.exhibition.detail.ExhibitionDetailItem as ExhibitionFilterItem // the FILTER row (viewtype.ExhibitionDetailViewTypes)
import app.exhibition.detail.footer.ExhibitionDetailFooterItem
import app.exhibition.detail.header.ExhibitionDetailHeaderItem
import app.exhibition.ExhibitionDetailItem
import exhibition.detail.keyword.KeywordItemViewModel
import keyword.KeywordViewModel
import app.exhibition.detail.keywordaction.KeywordItemAction
import app.state2.ShowroomTracker as ExhibitionDetailLogService // the showroom page log observer the screen builds and passes (keyword, filterValue, logger, buildProductLogs)
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import exhibition.badge.ExhibitionBadgeItem as ExhibitionProductItem // the PRODUCT row: BadgeListViewHolder binds its ProductItemState
import app.exhibition.detail.ranking.ExhibitionDetailRankingModel
import app.exhibition.detail.section.SectionEvent
import exhibition.ExhibitionDetailViewState
import exhibition.ExhibitionDetailItem as ExhibitionTitleItem // the TITLE row (exhibition.DetailItemViewHolder, TextItemBinding8: one title text)
import app.exhibition.usecase.ExhibitionDetailUseCase
import filter.state.FilterEvent // Toggle: a quick filter chip after its selection flipped (QuickFilterItem.onClick)
import filterevent.FilterUiEvent
import app.filter.presenter.ExhibitionDetailData as FilterSectionModel // what FilterModelMapper.toSectionItem builds
import app.filter.presenter.SortSharedViewModel
import filterquery.buildQuery
import filterquery.findSortValue
import filterquery.groupValuesByKey
import filterquery.parseQuery
import quickfilter.FilterModelMapper
import app.list.state.EmptyViewEvent
import app.list.state.PagingListState
import app.product.ui.ProductEvent
import user.session.UserSession
import app.util3.orFalse
import functions.Callback
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.product.ui.ProductItemStateFactory
import app.event4.FavoriteStatusChanged
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadType
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.filter.SortItem
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailStringProvider
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType

/**
 * The assisted arguments (showroom id, shared sort state, page logger, starting keyword id and
 * scheme query) come from ViewModelFactory per screen; the use case and string provider are
 * injected.
 */
class ExhibitionDetailViewModel @AssistedInject constructor(
    @Assisted private val exhibitionId: Int,
    @Assisted private val sortSharedViewModel: SortSharedViewModel,
    @Assisted private val logService: ExhibitionDetailLogService,
    @Assisted selectedSortId: Int,
    @Assisted schemeFilterQuery: String,
    private val useCase: ExhibitionDetailUseCase,
    val stringProvider: ExhibitionDetailStringProvider
) : BaseEventViewModel() {

    var isInitialized = false

    /**
     * Shuffle seed from the last answer, sent back as shuffleSeed; resetPaging nulls it so a
     * first-page request carries none.
     */
    private var cursor: String? = null

    /**
     * Handed to the impression logger's replaceObjects on a non-load-more answer; a keyword click
     * sets it to false.
     */
    var isRefresh = false

    /**
     * Sent as showroomKeywordId; a keyword click replaces it with the keyword model's selected id,
     * or 0 when none is selected.
     */
    private var selectedSortId: Int = selectedSortId

    /**
     * Query key/value pairs behind every request; as a set, adding a pair that is already there
     * leaves one copy, and insertion order is kept for buildQuery.
     */
    private val filterParams = LinkedHashSet<Pair<String, String>>()

    /**
     * -1 until the first answer, then the answer's pagination totalSize, or 0 without pagination.
     */
    var totalPages = -1

    /**
     * Sent as page; resetPaging puts it back to 1 and each answer overwrites it with its own
     * currentPage (0 without pagination).
     */
    var currentPage = 1

    val uiState = ExhibitionDetailUiState()

    // The screen's view flags: the generated ExhibitionDetailBinding2 reads them as viewModel.viewState, the screen sets
    // showBackToTop / showKeywordBar and reads hasFilter / canLoadMore.
    @JvmField
    val viewState = ExhibitionDetailViewState()

    /**
     * The coupon header row; onCouponDownloaded reads its coupons and downloadAll flag from here
     * rather than from items.
     */
    val headerModel = ObservableField<ExhibitionDetailHeaderItem>()

    /**
     * Keyword bar model: its title becomes the title row and its selected keyword id becomes
     * selectedSortId on a keyword click.
     */
    val filterModel = ObservableField<KeywordItemViewModel>()

    /**
     * Lazy because PagingListState takes this view model, which is not fully built while fields
     * initialise.
     */
    val listState: PagingListState by lazy { PagingListState(this) }

    /**
     * One footer instance is reused, so showEmptyState can find it by type and replace it in place
     * rather than stacking copies.
     */
    private val footerModel: ExhibitionDetailFooterItem by lazy { ExhibitionDetailFooterItem(this) }

    /**
     * Starts as LOADING, so the screen shows progress before the first load is called.
     */
    val networkStatus = ObservableField(NetworkStatus.LOADING)

    /**
     * List loads and coupon fetches; refresh clears it to drop an in-flight load.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Wishlist calls only, kept apart so refresh's clear does not cancel them.
     */
    private val wishlistDisposable = CompositeDisposable()

    /**
     * Every row in display order; product rows are the same objects held in products, which is
     * what lets removeAll(products) strip exactly them.
     */
    val items = arrayListOf<ExhibitionDetailItem>()

    /**
     * 상품 확장 리스트
     */
    private val products = arrayListOf<ExhibitionProductItem>()

    val rankingModel = ExhibitionDetailRankingModel()

    val sortOptions = ObservableField<FilterSectionModel>() // the quick filter row's model; the generated ExhibitionDetailBinding2 binds it to the filter include

    /**
     * Any account change reloads the products on the main thread with the current filters,
     * starting again from the first page.
     */
    private val eventDisposable = EventBus.observe(AccountChangeEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            resetPaging()
            refresh()
        }

    /**
     * A non-empty scheme query has every &-piece containing "value" anywhere dropped, e.g.
     * "sort=NEW&value=3&color=red" becomes "sort=NEW&color=red". The result is applied and shared
     * with the sort view model. An empty query skips this, leaving filterParams empty and no
     * default sort added.
     */
    init {
        logService.attach(this)
        if (schemeFilterQuery.isNotEmpty()) {
            val shemeQueryString = schemeFilterQuery.split("&").filter { it.contains("value").not() }.joinToString(separator = "&")
            applyQueryString(shemeQueryString)
            sortSharedViewModel.setSelectedQuery(shemeQueryString)
        }
    }

    /**
     * Filters and sort come from filterParams through the filterquery helpers; keyword id, seed
     * and page come from the paging fields, so calling it after resetPaging yields a first-page
     * request.
     */
    private fun buildRequest(): ProductListRequest {
        val groupParams = filterParams.groupValuesByKey()
        val sort = filterParams.findSortValue()
        return ProductListRequest(
            filters = groupParams,
            sort = sort,
            showroomKeywordId = selectedSortId,
            shuffleSeed = cursor,
            page = currentPage
        )
    }

    /**
     * Uses the keyword loader with selectedSortId and, unlike refresh, neither clears earlier
     * loads nor resets isLoadMore itself; only a Success reaches onProductsLoaded, a Failure just
     * sets FAILURE and Empty changes nothing.
     */
    fun loadProducts() {
        networkStatus.set(NetworkStatus.LOADING)
        useCase.keywordProducts.load(exhibitionId, buildRequest(), selectedSortId) { result ->
            when (result) {
                is ApiResult.Success -> {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    onProductsLoaded(result.value)
                }
                is ApiResult.Failure -> networkStatus.set(NetworkStatus.FAILURE)
                else -> Unit
            }
        }.addTo(compositeDisposable)
    }

    /**
     * Loads the showroom's coupons again (whether each can still be downloaded depends on the signed-in
     * user) into the coupon row, and has the screen redraw that row; a failed request keeps the row as it is.
     */
    fun loadFavoriteCoupon() {
        useCase.couponDownloader.couponApis.fetchPackageCoupons(CouponDownloadType.SHOWROOM, exhibitionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val coupons = response.coupons.orEmpty().map { CouponItem(it, it.isAskable, this) }
                val header = ExhibitionDetailHeaderItem(ExhibitionDetailHeaderItem.CouponData(coupons, ObservableBoolean(response.isAskable == true)))
                setHeader(header)
                emitEvent(ExhibitionDetailEvent.ItemUpdated(header))
            }, {
                // the coupons shown before stay
            })
            .addTo(compositeDisposable)
    }

    /**
     * While a load-more runs, status stays as it is, so the visible list is not swapped for the
     * loading view.
     */
    fun refresh() {
        if (listState.isLoadMore.get().not()) {
            networkStatus.set(NetworkStatus.LOADING)
        }
        // Clearing the disposables cancels any in-flight load, so a stale response cannot append
        // products after a reset. Wishlist calls are kept in their own container and go on.
        compositeDisposable.clear()
        compositeDisposable.add(useCase.products.load(exhibitionId, buildRequest()) { result ->
            when (result) {
                is ApiResult.Success -> {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    onProductsLoaded(result.value)
                }
                is ApiResult.Failure -> networkStatus.set(NetworkStatus.FAILURE)
                else -> Unit
            }
            // Whatever the answer, the next load-more may start (the twin clears its loading-more flag after every answer).
            listState.isLoadMore.set(false)
        })
    }

    /**
     * A null item means a whole-package download, so every coupon in the header is marked used;
     * otherwise only that item is. downloadAll then stays on while any coupon is still
     * downloadable. For example, with three coupons and one taken, two remain and downloadAll is
     * true. Only a response state of exactly "success" counts; anything else shows the server
     * message or the default error.
     */
    private fun onCouponDownloaded(result: ApiResult<CouponDownloadResponse>, itemViewModel: CouponItem?) {
        when (result) {
            is ApiResult.Success -> {
                if (result.value.state == "success") {
                    if (itemViewModel == null) {
                        headerModel.get()?.couponData?.coupon?.forEach { viewModel ->
                            (viewModel as? CouponItem)
                                ?.downloadable
                                ?.set(false)
                        }
                    } else {
                        itemViewModel.downloadable.set(false)
                    }
                    val hasDownloadableCoupon = headerModel.get()?.couponData?.coupon?.any { viewModel ->
                        (viewModel as? CouponItem)?.downloadable?.get() == true
                    } == true
                    headerModel.get()?.couponData?.downloadAll?.set(hasDownloadableCoupon)
                    emitEvent(ExhibitionDetailEvent.TextEvent(stringProvider.getString(R.string.coupon_to_pay_success)))
                } else {
                    emitEvent(ExhibitionDetailEvent.TextEvent(result.value.message ?: stringProvider.getString(R.string.idEr_Default_Error)))
                }
            }
            is ApiResult.Failure -> {
                emitEvent(ExhibitionDetailEvent.TextEvent(result.error.message ?: stringProvider.getString(R.string.idEr_Default_Error)))
            }
            else -> Unit
        }
    }

    /**
     * Order matters. showProducts runs before appendProducts, so this.products.size still counts
     * only earlier pages; with 20 shown and 20 new, log offsets and item positions start at 20 and
     * run to 39. totalPages, currentPage and cursor are taken from this answer for the next
     * request.
     */
    private fun onProductsLoaded(searchResult: ProductListResponse) {
        val products = searchResult.products ?: emptyList()
        val pagination = searchResult.pagination
        // The quick filter row and the keyword title follow each answer, ahead of its products, and the load-more row the
        // screen added goes (as the presentation twin's loadProducts).
        uiState.showFilter.set(searchResult.quickFilters.isNullOrEmpty().not())
        // Without a sort in the answer the quick filter row is left as it was, even though
        // showFilter was just updated.
        searchResult.sort?.let { setQuickFilters(searchResult.quickFilters.orEmpty(), it) }
        setTitleItem()
        // Only the first load-more row is removed; none present is a no-op.
        removeItem(ExhibitionDetailViewType.EXHIBITION_DETAIL_LOAD_MORE)
        showProducts(products)
        appendProducts(searchResult.products.orEmpty().mapIndexed { index, product ->
            ExhibitionProductItem(ProductItemStateFactory.createItemState(product, this.products.size + index, uiState.isImageView, eventNotifier = this))
        })
        totalPages = pagination?.totalSize ?: 0
        currentPage = pagination?.currentPage ?: 0
        cursor = searchResult.shuffleSeed
        // The quick filter model shows pagination itemSize as its count, 0 when pagination is
        // missing.
        sortOptions.get()?.count?.set(pagination?.itemSize ?: 0)
        // The page is in: the next load-more may start, and the screen shows the list as it stands now.
        listState.isLoadMore.set(false)
        listState.isRefresh.set(false)
        emitEvent(ExhibitionDetailEvent.ProductListEvent(items))
    }

    /**
     * Only product rows leave items; header, filter, title and footer rows stay until the next
     * answer replaces or removes them.
     */
    fun resetPaging() {

        cursor = null

        currentPage = 1

        totalPages = -1
        listState.isRefresh.set(true)

        items.removeAll(products)
        products.clear()
    }

    private fun removeItem(type: ExhibitionDetailViewType) {
        // Removes the first row of that type only.
        val result = items.indexOfFirst { it.getViewType() == type }
        if (result != -1) {
            items.removeAt(result)
        }
    }

    /**
     * On load-more the new products' impressions are added after the ones already logged.
     * Otherwise the impression list is replaced, offset by the number of header, filter, title,
     * coupon and keyword rows. For example, a list holding header, filter and title gives 3, and
     * an empty list gives 0.
     */
    private fun showProducts(products: List<ProductsResponse>) {
        val impLogs = logService
        if (listState.isLoadMore.get()) {
            (impLogs.logger.value as ListImpressionLogger).addObjects(
                ExhibitionDetailLogService.buildProductLogs(null, products, this.products.size)
            )
        } else {
            val header = when (items.isEmpty()) {
                true -> 0
                false -> items.filter {
                    it.getViewType() == ExhibitionDetailViewType.EXHIBITION_DETAIL_HEADER ||
                        it.getViewType() == ExhibitionDetailViewType.EXHIBITION_DETAIL_FILTER ||
                        it.getViewType() == ExhibitionDetailViewType.EXHIBITION_DETAIL_TITLE ||
                        it.getViewType() == ExhibitionDetailViewType.EXHIBITION_DETAIL_COUPON ||
                        it.getViewType() == ExhibitionDetailViewType.EXHIBITION_DETAIL_KEYWORD
                }.size
            }
            (impLogs.logger.value as ListImpressionLogger).replaceObjects(
                ExhibitionDetailLogService.buildProductLogs(header, products, 0),
                impLogs.buildEventLog(),
                isRefresh
            )
        }

    }

    fun setHeader(viewModel: ExhibitionDetailHeaderItem) {
        headerModel.set(viewModel)
        // An existing header is replaced at its index so its position holds; with none, the header
        // is appended at the end.
        val index = items.indexOfFirst { it is ExhibitionDetailHeaderItem }
        when (index == -1) {
            true -> items.add(viewModel)
            false -> {
                items.removeAt(index)
                items.add(index, viewModel)
            }
        }
    }

    fun applyQueryString(queryString: String) {
        // Replaces all pairs with the parsed query and reports whether any pair has the key
        // "sort".
        val sortApplied = filterParams.apply {
            clear()
            addAll(queryString.parseQuery())
        }.find { it.first == "sort" } != null
        if (sortApplied.not()) {
            // With no sort in the query the shared view model's default sort pairs are added, so
            // requests carry a sort.
            filterParams.addAll(sortSharedViewModel.defaultSortFilters())
        }
        // Image view is on when any pair's value is "IMAGE", regardless of its key; this only
        // updates state and does not reload.
        uiState.isImageView.set(filterParams.find { it.second == SORT_IMAGE } != null)
        logService.filterValue = filterParams.buildQuery()
    }

    /** A favourite change from anywhere (the screen passes the bus event) updates the matching product rows. */
    fun onFavoriteChanged(event: FavoriteStatusChanged) {
        // Every product row whose uuid matches is updated, so the same product shown twice changes
        // in both places.
        products.mapNotNull { it.data }
            .filter { it.data.uuid == event.uuid }
            .forEach { it.isSelectedObservable.set(event.isFavorite) }
    }

    private fun appendProducts(products: List<ExhibitionProductItem>) {
        // An empty page, load-more included, goes to showEmptyState, which also removes product
        // rows from earlier pages.
        listState.isEmpty.set(products.isEmpty())
        if (products.isEmpty()) {
            showEmptyState()
        } else {
            items.addAll(products)
            this.products.addAll(products)
        }
    }

    private fun setQuickFilters(data: List<QuickFilterResponse>, filterSectionItem: SortItem) {
        // The quick filter model is rebuilt from each answer and emitted before its row is placed.
        val sortSection = FilterModelMapper.toSectionItem(data, filterSectionItem, this)
        val filterModel = ExhibitionFilterItem(sortSection)
        sortOptions.set(sortSection)
        emitEvent(FilterUiEvent.QuickFilterUpdated(sortOptions.get()))
        // Relies on showFilter having just been set from this answer's quick filters.
        when (uiState.showFilter.get()) {
            true -> {
                val index = items.indexOfFirst { it is ExhibitionFilterItem }
                when (index == -1) {
                    true -> items.add(filterModel)
                    false -> {
                        items.removeAt(index)
                        items.add(index, filterModel)
                    }
                }
            }
            false -> removeItem(ExhibitionDetailViewType.EXHIBITION_DETAIL_FILTER)
        }
    }

    private fun setTitleItem() {
        // A title of only whitespace counts as none, e.g. "  " trims to empty, and the title row
        // is removed.
        val text = filterModel.get()?.title.orEmpty().trim().takeIf { it.isNotEmpty() }
        if (text != null) {
            val viewModel = ExhibitionTitleItem(text)
            val index = items.indexOfFirst { it is ExhibitionTitleItem }
            when (index == -1) {
                true -> items.add(viewModel)
                false -> {
                    items.removeAt(index)
                    items.add(index, viewModel)
                }
            }
        } else {
            removeItem(ExhibitionDetailViewType.EXHIBITION_DETAIL_TITLE)
        }
    }

    private fun showEmptyState() {
        // Search mode means the quick filter section's filter is selected; a missing model counts
        // as false and picks the keyword texts.
        val isSearchMode = sortOptions.get()?.filter?.selected?.get().orFalse()
        val emptyModel = listState
        emptyModel.apply {
            isEmpty.set(true)
            isClearVisible.set(true)
            hint.set(
                when (isSearchMode) {
                    true -> stringProvider.getEmptyMessage(ExhibitionDetailStringProvider.Code.EMPTY_BY_FILTER)
                    false -> stringProvider.getEmptyMessage(ExhibitionDetailStringProvider.Code.EMPTY_BY_KEYWORD)
                }
            )
            errorMessage.set(
                when (isSearchMode) {
                    true -> stringProvider.getEmptyMessage(ExhibitionDetailStringProvider.Code.EMPTY_FILTER_RESET)
                    false -> stringProvider.getEmptyMessage(ExhibitionDetailStringProvider.Code.EMPTY_RESET)
                }
            )
        }
        items.removeAll(products)
        products.clear()
        removeItem(ExhibitionDetailViewType.EXHIBITION_DETAIL_TITLE)
        // The shared footer replaces an existing footer row in place or is appended at the end.
        val footerIndex = items.indexOfFirst { it is ExhibitionDetailFooterItem }
        when (footerIndex == -1) {
            true -> items.add(footerModel)
            false -> {
                items.removeAt(footerIndex)
                items.add(footerIndex, footerModel)
            }
        }
    }


    /**
     * Disposing, rather than clearing, stops the containers from accepting later subscriptions;
     * the account-change subscription is dropped here too.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        wishlistDisposable.dispose()
        eventDisposable.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ProductEvent.ItemSelected -> {
                val item = entity.item
                val userInfo = UserSession.getInstance().userInfo
                // A blank uuid, the non-member uuid or any exception while reading the session all
                // count as non-member.
                val isNonMember = try {
                    userInfo?.uuid.isNullOrEmpty() || USER_NON_MEMBER == userInfo?.uuid
                } catch (e: Exception) {
                    true
                }
                if (isNonMember) {
                    emitEvent(ExhibitionDetailEvent.UiEventDefault)
                } else {
                    // The state before the call is captured and passed along; the callback sets
                    // the row to its opposite.
                    val isSelected = item.isSelectedObservable.get()
                    useCase.wishlistController.addToWishlist(
                        wishlistDisposable,
                        item.data.uuid,
                        object : Callback { override fun invoke(p1: Any?): Any? = item.isSelectedObservable.set(isSelected.not()) },
                        isSelected
                    )
                }
            }
            is CouponEvent.DownloadShowroomCoupon -> {
                val userInfo = UserSession.getInstance().userInfo
                val isNonMember = try {
                    userInfo?.uuid.isNullOrEmpty() || USER_NON_MEMBER == userInfo?.uuid
                } catch (e: Exception) {
                    true
                }
                if (isNonMember) {
                    emitEvent(ExhibitionDetailEvent.UiEventDefault)
                    return
                }
                // Passes null as the item, so a success marks every header coupon as used.
                useCase.couponDownloader.downloadCoupon(
                    CouponDownloadType.SHOWROOM,
                    exhibitionId,
                    // the downloader answers requestPackageCoupon's CouponDownloadResponse as Result2<*>
                    callback = { @Suppress("UNCHECKED_CAST") onCouponDownloaded(it as ApiResult<CouponDownloadResponse>, null) }
                )
            }
            is CouponEvent.DownloadItemCoupon -> {
                val userInfo = UserSession.getInstance().userInfo
                val isNonMember = try {
                    userInfo?.uuid.isNullOrEmpty() || USER_NON_MEMBER == userInfo?.uuid
                } catch (e: Exception) {
                    true
                }
                if (isNonMember) {
                    emitEvent(ExhibitionDetailEvent.UiEventDefault)
                    return
                }
                val itemViewModel = entity.item
                // Passes the tapped coupon row, so only it is marked used on success.
                useCase.couponIssuer.requestCouponDownload(itemViewModel.coupon.id) {
                    onCouponDownloaded(it, itemViewModel)
                }
            }
            is KeywordItemAction.Click -> {
                val keywordModel = filterModel.get()
                if (keywordModel != null) {
                    // Looks up the clicked keyword's position by id among the keyword view models.
                    val index = keywordModel.keywords.indexOfFirst { (it as? KeywordViewModel)?.id == entity.keyword.id }
                    keywordModel.selectPosition(index)
                    val keyword = entity.keyword
                    keywordModel.updateSelection(keyword.id)
                    keywordModel.expanded.set(false)
                    uiState.isVisible.set(false)
                    selectedSortId = keywordModel.selectedKeywordId ?: 0
                    val num = keyword.name
                    val enable = keyword.isSelected.get()
                    // The filter query is logged as it stood before the click, since the pairs are
                    // cleared only afterwards.
                    val filter = filterParams.buildQuery()

                    logService.logKeywordClick(num, enable, filter)
                    logService.sendImpressions()
                    logService.keyword = keywordModel.keyword
                }
                this.isRefresh = false
                resetPaging()
                // Both the local pairs and the shared selection are cleared, and no default sort
                // is added back, so the next request carries no sort pair.
                filterParams.clear()
                sortSharedViewModel.selectedFilters.clear()
                refresh()
            }
            is KeywordItemAction.VisibilityChanged -> {
                uiState.isVisible.set(entity.visible)
            }
            is EmptyViewEvent.ResetClick,
            is EmptyViewEvent.RetryClick -> {
                // Keeps only the sort pairs, e.g. {sort=NEW, color=red} becomes {sort=NEW}, then
                // reloads the first page.
                resetPaging()
                val keyword = filterParams
                val removeSet = keyword.filter { it.first != "sort" }
                keyword.removeAll(removeSet)
                refresh()
            }
            is FilterEvent.Toggle -> {
                val logItem = logService
                val filter = entity.filter
                val num = filter.displayName
                // The chip's selection has already flipped, so true means it was just switched on.
                val enable = filter.selected.get()

                logItem.logQuickFilterClick(num, enable)

                // The chip's subtitle holds its query pairs; they are added when it turns on and
                // removed when it turns off.
                val list = filter.subtitle.parseQuery()
                when (filter.selected.get()) {
                    true -> filterParams.addAll(list)
                    false -> filterParams.removeAll(list)
                }
                logItem.filterValue = filterParams.buildQuery()
                resetPaging()
                refresh()
            }
            is SectionEvent -> {
                // Adds up to the first five product uuids, skipping rows without data, to the
                // event's list.
                entity.headerTitle.addAll(products.take(5).mapNotNull { it.data?.data?.uuid })
            }
        }
    }

    /**
     * Returns 0 when no row has the type, the same value as a match on the first row.
     */
    fun indexOfViewType(viewType: ExhibitionDetailViewType): Int {
        val result = items.indexOfFirst { it.getViewType() == viewType }
        return if (result < 0) 0 else result
    }

    /**
     * Builds the view model with the per-screen assisted arguments; the remaining constructor
     * arguments come from injection.
     */
    @AssistedInject.Factory
    interface ViewModelFactory {

        fun create(
            exhibitionId: Int,
            sortSharedViewModel: SortSharedViewModel,
            logService: ExhibitionDetailLogService,
            selectedSortId: Int,
            schemeFilterQuery: String
        ): ExhibitionDetailViewModel
    }

    companion object {

        /**
         * The sort value that turns on image view in applyQueryString.
         */
        private const val SORT_IMAGE = "IMAGE"

        // uuid of the account that counts as a non-member
        private const val USER_NON_MEMBER = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
    }
}
