/*
 * Loads a showroom's header, coupons, keyword tabs, quick filters and paged products through the
 * use cases, and assembles them into one ordered `items` list that the view receives through
 * ViewAction.ShowItems. Chosen filters are kept as key/value pairs. buildProductListRequest
 * combines them with the keyword id and page to form each product request. UI events arrive in
 * onBeforeEntityUpdated: keyword, filter and reset events reset paging and then fall through to
 * loadProducts, while favorite and coupon events call their own use cases. Single-copy sections
 * are replaced at the index of the first item of their type, so they keep their position across
 * reloads. The productListViewModel refresh flag decides whether a product response is logged and
 * error-handled as an extension of the current list or as a new list.
 */
package kr.zalnobex.me.idus.v2.presentation.exhibition.detail.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import result.ApiResult

import base.BaseViewModel

import busevent.FavoriteChangedEvent


import couponevent.CouponEvent
import couponlink.CouponItemLink
import couponlist.CouponLinkList
import couponmapper.toCouponItems
import couponsection.CouponItem

import emptysection.EmptyViewModel

import app.logging2.AppLog as ErrorLogger

import eventbus.EventBus

import exhibitionitem.ExhibitionDetailItem
import exhibitionlog.ExhibitionLoadMoreEvent
import exhibitionusecase.ExhibitionUseCases
import exhibitionusecase.ExhibitionViewState

import favorite.FavoriteEvents

import filterevent.FilterEvent
import filterevent.FilterUiEvent
import quickfilter.FilterModelMapper
import filterparam.FilterParams
import kr.zalnobex.me.idus.v2.api.model.filter.FilterSection

import headersection.HeaderItem

import io.reactivex.disposables.CompositeDisposable

import keywordevent.ShowroomKeywordEvent
import keyworditem.ShowRoomKeywordItem
import keywordsection.ProductSection

import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.kinesis.sendLog
import kr.jalveren.iduscommon.v2.kinesis.toAction
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.api.model.ProductListRequest
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadType
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.v2.presentation.exhibition.detail.log.ExhibitionDetailLogService
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailStringProvider
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType

import logevent.LogEvent

import pagination.PaginationState

import productitem.ProductItem

import productlist.EmptyStateEvent
import emptystate.EmptyStateViewModel

import productmapper.toProductItems

import app.filter.presenter.ExhibitionDetailData
import app.filter.presenter.SortSharedViewModel

import titlesection.TitleItem

import usersession.UserSession

import action.ViewAction

/**
 * showroomKeywordId and schemeFilterQuery only seed the starting state. showroomId is sent with
 * every load and coupon request.
 */
class ExhibitionDetailViewModel(
    private val useCase: ExhibitionUseCases,
    private val stringProvider: ExhibitionDetailStringProvider,
    private val showroomId: Int,
    val sortSharedViewModel: SortSharedViewModel,
    val logService: ExhibitionDetailLogService,
    showroomKeywordId: Int,
    schemeFilterQuery: String
) : BaseViewModel() {
    /**
     * Passed to the impression logger when a new list is set. It is reset to false on each keyword
     * click.
     */
    var isScrolled: Boolean = false
    /**
     * Sent as "showroom_keyword_id" in every product request. A keyword click replaces it with the
     * section's keyword id, or 0 when there is none.
     */
    var showroomKeywordId: Int = showroomKeywordId

    /**
     * Filter pairs as (key, value). Because this is a set, adding the same pair twice keeps one
     * copy. Pairs with key "sort" survive the reset-click events.
     */
    internal val selectedFilters = mutableSetOf<Pair<String, String>>()
    /**
     * Stays -1 until a product response arrives. After that it holds pagination.totalSize, or 0
     * when the response has no pagination. resetPaging sets it back to -1.
     */
    internal var totalCount = -1
    /**
     * Starts at 1 and goes out as the "page" parameter. After each response it takes the server's
     * currentPage, or 0 when pagination is absent.
     */
    internal var page = 1

    private val viewState = ExhibitionViewState()
    val couponItem: ObservableField<CouponItem> = ObservableField()
    val productSection: ObservableField<ProductSection> = ObservableField()
    /**
     * Holds the loading, refresh and empty-state flags and texts that the load methods and
     * showEmptyState read and write.
     */
    val productListViewModel: EmptyStateViewModel by lazy { EmptyStateViewModel(this) }
    /**
     * Built once and reused, so showEmptyState always inserts or replaces the same instance.
     */
    private val emptyViewModel: EmptyViewModel by lazy { EmptyViewModel(productListViewModel, this) }
    val networkStatus: ObservableField<NetworkStatus> = ObservableField(NetworkStatus.LOADING)

    /**
     * Disposed in onCleared. loadProducts clears it first, which disposes every subscription added
     * so far, including the one from loadAllData.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Ordered list the screen renders. Section rows and product rows share it.
     */
    val items: ArrayList<ExhibitionDetailItem> = arrayListOf()
    /**
     * Mirrors the product rows inside items, so they can be removed with removeAll and counted as
     * an index offset.
     */
    private val productItems: ArrayList<ProductItem> = arrayListOf()

    private val paginationState = PaginationState()
    /**
     * Latest quick-filter state from upsertFilter. showEmptyState reads it to choose the wording
     * for the empty state.
     */
    val sortOption: ObservableField<ExhibitionDetailData> = ObservableField()

    init {
        // The log service is attached before any filter or load work happens.
        logService.observeLogs(this)

        // Any '&'-separated part containing "value" is dropped before parsing. For example,
        // "sort=new&value=3&c=a" becomes "sort=new&c=a". The remaining query is applied locally
        // and also shared with sortSharedViewModel.
        if (schemeFilterQuery.isNotEmpty()) {
            schemeFilterQuery.split("&")
                .filter { !it.contains("value") }
                .joinToString("&")
                .let {
                    applySchemeFilter(it)
                    sortSharedViewModel.setFilterQuery(it)
                }
        }
    }

    /**
     * The title shows the trimmed keyword of the current product section (empty when there is no
     * section) and the given count. An existing TitleItem is replaced at its index; otherwise the
     * title goes at the end of the list.
     */
    private fun upsertTitle(model: ExhibitionDetailViewModel, totalCount: Int) {
        val keyword = (model.productSection.get()?.keyword ?: "").trim()

        val section = TitleItem(
            count = totalCount,
            keyword = keyword,
            stringProvider = model.stringProvider
        )
        model.items.run {
            this.indexOfFirst { it is TitleItem }.let { index ->
                if (index == -1) {
                    this.add(section)
                } else {
                    this.removeAt(index)
                    this.add(index, section)
                }
            }
        }
    }

    /**
     * Impressions are logged before the new items are added. This lets the refresh path use the
     * product count before this page as its offset. The same count is the start position for
     * mapping the new product items.
     */
    private fun applyProductResponse(model: ExhibitionDetailViewModel, response: ProductListResponse) {
        model.logProductImpressions(response.products.orEmpty())
        val currentCount = model.productItems.size
        val product = response.products.toProductItems(
            currentCount,
            model,
            model.viewState.thumbnail
        )
        model.addProducts(product)
        model.totalCount = response.pagination?.totalSize ?: 0
        model.page = response.pagination?.currentPage ?: 0
    }

    /**
     * Updates both the observable coupon field and the coupon row in items, so
     * handleCouponDownload sees the same section that is on screen.
     */
    private fun upsertCoupon(model: ExhibitionDetailViewModel, section: CouponItem) {
        model.couponItem.set(section)
        model.items.run {
            this.indexOfFirst { it is CouponItem }.let { index ->
                if (index == -1) {
                    this.add(section)
                } else {
                    this.removeAt(index)
                    this.add(index, section)
                }
            }
        }
    }

    /**
     * Maps the quick filters into a state, stores it in sortOption and notifies the view. The
     * filter row is inserted or replaced only while viewState.filter is true. loadProducts does
     * not change that flag, so the value set by the last loadAllData still decides.
     */
    private fun upsertFilter(
        model: ExhibitionDetailViewModel,
        quickFilterList: List<QuickFilterResponse>?
    ) {
        val quickFilterState = FilterModelMapper.toSectionItem(quickFilterList, null, model)
        val section = FilterSection(quickFilterState)

        model.sortOption.set(quickFilterState)
        model.sendEvent(FilterUiEvent.QuickFilterUpdated(model.sortOption.get()))

        if (model.viewState.filter.get()) {
            model.items.run {
                this.indexOfFirst { it is FilterSection }
                    .let { index ->
                        if (index == -1) {
                            this.add(section)
                        } else {
                            this.removeAt(index)
                            this.add(index, section)
                        }
                    }
            }
        } else {
            // When filters are hidden, the existing filter row is taken out of the list.
            model.removeViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_FILTER)
        }
    }

    /**
     * Returns the keyword row type when the product section has keywords, and the filter row type
     * when it has none or there is no section.
     */
    fun getSearchViewType() = if (productSection.get()?.keywords.isNullOrEmpty()) {
        ExhibitionDetailViewType.EXHIBITION_DETAIL_FILTER
    } else {
        ExhibitionDetailViewType.EXHIBITION_DETAIL_KEYWORD
    }

    /**
     * Loads every section in one call. The request carries the current filters, keyword id and
     * page.
     */
    fun loadAllData() {
        networkStatus.set(NetworkStatus.LOADING)

        val disposable = useCase.get.execute(buildProductListRequest(), showroomKeywordId, showroomId) { result ->
            if (result is ApiResult.Success) {
                networkStatus.set(NetworkStatus.SUCCESS)

                val header = result.data.showroom
                val coupon = result.data.coupon
                val productInfo = result.data.productInfo

                // Thumbnail mode comes from viewState.thumbnail, which applySchemeFilter sets from
                // the deep-link query.
                val resetThumbnail = viewState.thumbnail
                val headerItem = HeaderItem(
                    header.uuid ?: "",
                    header.title ?: "",
                    header.image ?: "",
                    header.description ?: "",
                    this
                )
                // Coupons can be requested only when isAskable is exactly true; a null value
                // counts as false.
                val couponSection = CouponItem(
                    CouponLinkList(
                        coupon.coupons.orEmpty().toCouponItems(stringProvider, this).toList(),
                        ObservableBoolean(coupon.isAskable == true),
                        this
                    ),
                    this
                )

                // Keyword items take their list position as index. A missing id becomes 0 and a
                // missing text or image becomes "".
                val productSectionItem = ProductSection(
                    header.showRoomKeywords?.mapIndexed { index, response ->
                        ShowRoomKeywordItem(
                            index,
                            response.id ?: 0,
                            response.keyword ?: "",
                            response.image ?: "",
                            this
                        )
                    }.orEmpty(),
                    this
                )
                val product = productInfo.products.toProductItems(
                    productInfo.products?.size ?: 0,
                    this,
                    resetThumbnail
                )
                // The title and the count log use itemsSize. totalCount is taken later from
                // totalSize in applyProductResponse.
                val totalProductCount = productInfo.pagination?.itemsSize ?: 0
                val isFilterVisible = productInfo.quickFilters.isNullOrEmpty().not()

                // Must be set before upsertFilter, which reads it to decide whether to insert the
                // filter row.
                viewState.filter.set(isFilterVisible)
                viewState.headerTitle.set(headerItem.title)

                // If items starts empty, the rows end up in this order: header, coupon, keyword
                // (if any), filter (if visible), title, then products.
                items.run {
                    this.indexOfFirst { it is HeaderItem }.let { index ->
                        if (index == -1) {
                            this.add(headerItem)
                        } else {
                            this.removeAt(index)
                            this.add(index, headerItem)
                        }
                    }
                }
                upsertCoupon(this, couponSection)

                productSection.set(productSectionItem)
                // The selection is reset, then matched against showroomKeywordId. With keyword ids
                // [11, 12], an id of 12 selects index 1 and id 12. An id of 99 falls back to index
                // 0 and id 0.
                productSection.get()?.keywordId = 0
                if (productSectionItem.keywords.isNotEmpty()) {
                    productSection.get()?.let { section ->
                        val selected = productSectionItem.keywords.find { it.id == showroomKeywordId }
                        section.setSelectedIndex(selected?.index ?: 0)
                        section.setKeywordId(selected?.id ?: 0)
                    }

                    // The keyword row is added only when keywords exist.
                    items.run {
                        this.indexOfFirst { it is ProductSection }.let { index ->
                            if (index == -1) {
                                this.add(productSectionItem)
                            } else {
                                this.removeAt(index)
                                this.add(index, productSectionItem)
                            }
                        }
                    }
                }

                upsertFilter(this, productInfo.quickFilters)
                upsertTitle(this, totalProductCount)

                applyProductResponse(this, productInfo)

                logService.logTotalCount(totalProductCount)

                sendEvent(ViewAction.ShowItems(items))
            } else if (result is ApiResult.Failure) {
                // A failed full load is logged and reported with the flag true. This differs from
                // the false flag used when a product page fails.
                ErrorLogger.log(result.throwable)
                networkStatus.set(NetworkStatus.FAILURE)
                errorReporter.report(Pair(result.throwable, true))
            }

            // Runs after any result, so the loading and refresh flags drop even when the result is
            // neither Success nor Failure.
            productListViewModel.loading.set(false)
            productListViewModel.refresh.set(false)
        }

        compositeDisposable.add(disposable)
    }

    /**
     * Refetches only the coupon section, replaces it in items and sends it to the view on its own.
     * Results that are not Success cause no update.
     */
    fun loadCoupons() {
        useCase.download.execute(CouponDownloadType.SHOWROOM, showroomId) { result ->
            if (result is ApiResult.Success) {
                CouponItem(
                    CouponLinkList(
                        result.data.coupons.orEmpty().toCouponItems(stringProvider, this@ExhibitionDetailViewModel).toList(),
                        ObservableBoolean(result.data.isAskable == true),
                        this@ExhibitionDetailViewModel
                    ),
                    this@ExhibitionDetailViewModel
                ).let {
                    upsertCoupon(this@ExhibitionDetailViewModel, it)
                    sendEvent(ViewAction.ShowCouponItem(it))
                }
            }
        }
    }

    /**
     * The status moves to LOADING only for a non-refresh load, so a refresh keeps the current
     * status.
     */
    fun loadProducts() {
        if (!productListViewModel.refresh.get()) {
            networkStatus.set(NetworkStatus.LOADING)
        }

        compositeDisposable.clear()

        useCase.getProduct.execute(showroomId, buildProductListRequest(), compositeDisposable) { result ->
            networkStatus.set(NetworkStatus.SUCCESS)
            if (result is ApiResult.Success) {
                val response = result.data

                upsertFilter(this, response.quickFilters)

                val emptyProduct = response.products.isNullOrEmpty()
                val p = response.pagination

                // An empty response on a new list goes through addProducts with an empty list,
                // which shows the empty state instead of appending.
                if (emptyProduct && !productListViewModel.refresh.get()) {
                    addProducts(emptyList())
                    logProductImpressions(emptyList())
                } else {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    // Before the page is appended, the load-more and empty rows are removed and
                    // the title count is refreshed.
                    removeViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_LOAD_MORE)
                    removeViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_EMPTY)
                    upsertTitle(this, p?.itemsSize ?: 0)
                    applyProductResponse(this, response)
                }

                // The total count is logged only for a new list, not for a refresh.
                if (!productListViewModel.refresh.get()) {
                    logService.logTotalCount(p?.itemsSize ?: 0)
                }

                sendEvent(ViewAction.ShowItems(items))
            } else if (result is ApiResult.Failure) {
                handleErrorResponse(result.throwable)
            }

            productListViewModel.loading.set(false)
            productListViewModel.refresh.set(false)
        }
    }

    private fun handleErrorResponse(throwable: Throwable) {
        networkStatus.set(NetworkStatus.FAILURE)
        // 새로운 데이터를 받아올 때 상품 데이터가 없다면
        if (!productListViewModel.refresh.get()) {
            // On a new list, the filters are cleared both here and in sortSharedViewModel. The
            // filter row is also dropped before the empty state is shown.
            selectedFilters.clear()
            sortSharedViewModel.selectedItems.clear()
            removeViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_FILTER)
            showEmptyState()
            sendEvent(ViewAction.ShowItems(items))
        }
        // 기존에 상품 데이터가 있을 때
        else {
            // With products already on screen, they stay. Only the load-more row is removed, and
            // the error is reported with the flag false.
            removeViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_LOAD_MORE)
            sendEvent(ViewAction.ShowItems(items))
            errorReporter.report(Pair(throwable, false))
        }
    }

    /**
     * linkItem is null for download-all, which marks every CouponItemLink as unavailable;
     * otherwise only that link is marked. Results that are neither Success nor Failure return
     * without sending an event.
     */
    fun handleCouponDownload(result: ApiResult<CouponDownloadResponse>, linkItem: CouponItemLink?) {
        val action = when (result) {
            is ApiResult.Success -> {
                if (result.data.result == "success") {
                    if (linkItem == null) {
                        couponItem.get()?.linkList?.links?.forEach { link ->
                            (link as? CouponItemLink)?.isAvailable?.set(false)
                        }
                    } else {
                        linkItem.isAvailable.set(false)
                    }

                    // Stays true while any link is still available. For example, three links with
                    // one downloaded gives true; all downloaded gives false.
                    val hasAvailableLink = couponItem.get()?.linkList?.links?.any { link ->
                        (link as? CouponItemLink)?.isAvailable?.get() == true
                    } == true

                    couponItem.run {
                        this.get()?.linkList?.updateAvailable?.set(hasAvailableLink)
                    }

                    ViewAction.ShowToast(stringProvider.getString(R.string.coupon_to_pay_success))
                } else {
                    // When the server result is not "success", its message is shown, or the
                    // default error string when the message is null.
                    val errorMsg = result.data.errorMessage ?: stringProvider.getString(R.string.idEr_Default_Error)
                    ViewAction.ShowError(errorMsg)
                }
            }
            is ApiResult.Failure -> {
                val errorMsg = result.throwable.message ?: stringProvider.getString(R.string.idEr_Default_Error)
                ViewAction.ShowError(errorMsg)
            }
            else -> return
        }
        sendEvent(action)
    }

    /**
     * Resets paging to page 1 and totalCount -1 and sets loading. Only product rows are removed;
     * section rows stay. Callers then run loadProducts.
     */
    fun resetPaging() {
        page = 1
        totalCount = -1

        with(productListViewModel) {
            loading.set(true)
        }

        items.removeAll(productItems)
        productItems.clear()
    }

    /**
     * On refresh, items are appended with an offset equal to the current product count. Otherwise
     * the list is replaced starting at 0 and tagged with the number of section rows. For example,
     * header, coupon, filter and title give groupingIds = 4.
     */
    fun logProductImpressions(products: List<ProductsResponse>) {
        if (productListViewModel.refresh.get()) {
            val prefixSize = productItems.size
            logService.listImpressionLogger.appendItems(ExhibitionDetailLogService.toImpressionItems(prefixSize, null, products))
        } else {
            val groupingIds =
                items.count { it.viewType() in listOf(ExhibitionDetailViewType.EXHIBITION_DETAIL_HEADER, ExhibitionDetailViewType.EXHIBITION_DETAIL_FILTER, ExhibitionDetailViewType.EXHIBITION_DETAIL_TITLE, ExhibitionDetailViewType.EXHIBITION_DETAIL_COUPON, ExhibitionDetailViewType.EXHIBITION_DETAIL_KEYWORD) }
            logService.listImpressionLogger.setItems(
                ExhibitionDetailLogService.toImpressionItems(0, groupingIds, products),
                logService.getListId(),
                isScrolled
            )
        }
    }

    /**
     * Replaces the filters with the parsed query. The default sort is added only when no "sort"
     * key is present. Thumbnail mode turns on when any pair has the value "IMAGE". The filter log
     * string is then rebuilt from the result.
     */
    private fun applySchemeFilter(query: String) {
        selectedFilters.run {
            clear()

            addAll(FilterParams.parse(query))

            if (find { it.first == "sort" } == null) {
                addAll(sortSharedViewModel.getDefaultSort())
            }

            viewState.thumbnail.set(find { it.second == "IMAGE" } != null)
        }
        logService.filter = FilterParams.toLogString(selectedFilters)
    }

    /**
     * An empty list switches to the empty state. Otherwise the products are added to items and
     * productItems together, keeping the two in step.
     */
    private fun addProducts(pair: List<ProductItem>) {
        val empty = pair.isEmpty()

        productListViewModel.isEmpty.set(empty)

        if (empty) {
            showEmptyState()
        } else {
            items.addAll(pair)
            productItems.addAll(pair)
        }
    }

    internal fun showEmptyState() {
        // Filter-specific empty texts are used when the quick filter reports a selection.
        // Otherwise, including when sortOption is unset, the keyword texts are used.
        val kind = sortOption.get()?.filter?.selected?.get() ?: false

        productListViewModel.apply {
            isEmpty.set(true)
            showEmpty.set(true)
            emptyKeyword.set(stringProvider.getCodeString(if (kind) ExhibitionDetailStringProvider.Code.EMPTY_BY_FILTER else ExhibitionDetailStringProvider.Code.EMPTY_BY_KEYWORD))
            btnText.set(stringProvider.getCodeString(if (kind) ExhibitionDetailStringProvider.Code.EMPTY_FILTER_RESET else ExhibitionDetailStringProvider.Code.EMPTY_RESET))
        }
        // Product rows and the title row are removed, and the shared empty row is inserted or
        // replaced.
        items.removeAll(productItems)
        productItems.clear()

        removeViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_TITLE)
        val empty = emptyViewModel
        items.run {
            this.indexOfFirst { it is EmptyViewModel }.let { index ->
                if (index == -1) {
                    this.add(empty)
                } else {
                    this.removeAt(index)
                    this.add(index, empty)
                }
            }
        }
    }

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        // Only LogEvent subclasses are handled. Branches that return stop here. The keyword-click,
        // reset and filter-selection branches fall through to loadProducts.
        if (entity !is LogEvent) return
        when (entity) {
            is ExhibitionLoadMoreEvent -> {
                // Copies up to the first five product models into the event's product list. No
                // load follows.
                productItems.take(5)
                    .map { it.productModel.product }
                    .also {
                        entity.products.addAll(it)
                    }
                return
            }

            is FavoriteEvents.FavoriteClick -> {
                // 비로그인 또는 게스트 계정 여부
                val uuid = UserSession.getInstance().userInfo?.uuid
                // isGuest stays true unless the session uuid is non-null, non-empty and different
                // from the fixed literal.
                var isGuest = true
                try {
                    if (uuid != null && "" != uuid) {
                        isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
                    }
                } catch (e: Exception) {
                }

                if (isGuest) {
                    sendEvent(ViewAction.ShowLogin)
                    return
                }

                val target = entity.target
                // The value is captured before the call. It is passed to the use case and flipped
                // only on success, when the change is also broadcast on EventBus. A failure leaves
                // the flag unchanged.
                val isFavorite = target.isFavorite.get()

                useCase.favorite.execute(
                    compositeDisposable,
                    target.product.uuid,
                    { response ->
                        if (response is ApiResult.Success) {
                            val favorite = isFavorite.not()
                            target.isFavorite.set(favorite)
                            EventBus.subject.onNext(FavoriteChangedEvent(favorite, false, target.product.uuid))
                        }
                    },
                    isFavorite
                )

                return
            }

            is CouponEvent.DownloadAll -> {
                // 비로그인 또는 게스트 계정 여부
                val uuid = UserSession.getInstance().userInfo?.uuid
                var isGuest = true
                try {
                    if (uuid != null && "" != uuid) {
                        isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
                    }
                } catch (e: Exception) {
                }

                if (!isGuest) {
                    // Download-all passes a null link, so handleCouponDownload updates every link.
                    useCase.downloadAllCoupon.execute(CouponDownloadType.SHOWROOM, showroomId) { response ->
                        handleCouponDownload(response, null)
                    }
                    return
                }
                sendEvent(ViewAction.ShowLogin)
                return
            }

            is CouponEvent.Download -> {
                // 비로그인 또는 게스트 계정 여부
                val uuid = UserSession.getInstance().userInfo?.uuid
                var isGuest = true
                try {
                    if (uuid != null && "" != uuid) {
                        isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
                    }
                } catch (e: Exception) {
                }

                // A single download updates only the clicked link.
                if (!isGuest) {
                    val link = entity.link
                    useCase.downloadCoupon.execute(link.coupon.id) { response ->
                        handleCouponDownload(response, link)
                    }
                    return
                }
                sendEvent(ViewAction.ShowLogin)
                return
            }

            is ShowroomKeywordEvent.Click -> {
                val keywordSection = productSection.get()
                if (keywordSection != null) {
                    // This is -1 when the clicked id is not among the section's keywords.
                    val index = keywordSection.keywords.indexOfFirst { it.id == entity.item.id }
                    keywordSection.setSelectedIndex(index)
                    val keywordItem = entity.item
                    keywordSection.setKeywordId(keywordItem.id)
                    keywordSection.isExpanded.set(false)
                    viewState.showAllKeywords.set(false)
                    // The section's new keyword id becomes the request's showroom_keyword_id, or 0
                    // when it is null.
                    showroomKeywordId = keywordSection.keywordId ?: 0

                    // Read after the selection was applied, so the logged action reflects the
                    // state after the click.
                    val isSelected = keywordItem.isSelected.get()
                    val filter = FilterParams.toLogString(selectedFilters)
                    val keyword = keywordItem.keyword
                    sendLog(
                        pageName = PageName.showroom,
                        section = Section.list_navigation,
                        eventName = EventName.CLICK,
                        objectId = keyword,
                        objectType = ObjectType.showroom_keyword,
                        property = mapOf(
                            PropertyKey.showroom_keyword to logService.keyword,
                            PropertyKey.filter to filter,
                            PropertyKey.action to toAction(isSelected).name,
                            PropertyKey.deeplink_uri to logService.deeplinkUri
                        ),
                        extra = mapOf(PropertyKey.showroom_id to logService.showroomId)
                    )
                    // The log keyword is updated only after the click log is sent, so that log
                    // carries the keyword in effect before the click.
                    logService.resetImpression()
                    logService.keyword = keywordSection.selectedKeywordName
                }

                // These run even when there is no keyword section: paging resets and all filters
                // are cleared in both view models before the reload.
                isScrolled = false
                resetPaging()
                selectedFilters.clear()
                sortSharedViewModel.run { selectedItems.clear() }
            }

            is ShowroomKeywordEvent.Expand -> {
                viewState.showAllKeywords.set(entity.isExpanded)
                return
            }

            is EmptyStateEvent.ResetFilterClick,
            is EmptyStateEvent.ResetClick -> {
                // Keeps only "sort" pairs. For example, {(sort,new), (color,red)} becomes
                // {(sort,new)}.
                resetPaging()
                with(selectedFilters) {
                    removeAll(filterNot { it.first == "sort" }.toSet())
                }
            }

            is FilterEvent.FilterItemSelected -> with(entity.item) {
                // The item's query is parsed into pairs. They are added when the filter is now
                // applied and removed when it is not, then the log string and paging are
                // refreshed.
                val params = FilterParams.parse(query)
                selectedFilters.run {
                    if (isFilterApplied.get()) {
                        addAll(params)
                    } else {
                        removeAll(params)
                    }
                }

                logService.filter = FilterParams.toLogString(selectedFilters)

                resetPaging()
            }

            else -> return
        }

        loadProducts()
    }

    /**
     * Returns 0 when no row of the type exists, which cannot be told apart from the first row.
     */
    fun getViewTypePosition(viewType: ExhibitionDetailViewType): Int {
        val index = items.indexOfFirst { it.viewType() == viewType }
        return if (index >= 0) index else 0
    }

    private fun buildProductListRequest(): ProductListRequest {
        // showroom_keyword_id and page are added to a copy, so they never enter selectedFilters.
        val mutableSet = selectedFilters.toMutableSet()

        FilterParams.put(mutableSet, "showroom_keyword_id", showroomKeywordId.toString())
        FilterParams.put(mutableSet, "page", page.toString())

        return ProductListRequest(FilterParams.build(mutableSet))
    }

    /**
     * Removes only the first row of the type. Nothing happens when there is none.
     */
    private fun removeViewType(type: ExhibitionDetailViewType) {
        items.indexOfFirst { it.viewType() == type }
            .takeIf { it != -1 }
            ?.let { items.removeAt(it) }
    }

    override fun onCleared() {
        // Disposes every subscription this view model still holds in the set.
        compositeDisposable.dispose()
    }

    interface Factory
}
