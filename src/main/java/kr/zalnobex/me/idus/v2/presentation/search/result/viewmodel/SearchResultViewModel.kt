/*
 * Runs a search result screen: it builds a search request from the shared filter string and recent
 * words, sends it through the search use case, and turns the response into a mixed list of filter,
 * ad, product and banner rows that goes to the view as UI state events. querySet is the state
 * shared by filter restoring, user filter events and request building, while pagination carries
 * the page position from the first load into loadMore. The expected order is restoreQuerySet, then
 * resetAndLoad, which fetches recent words before calling loadProduct; loadMore does nothing until
 * a page has set pagination. Favorite and filter events arrive through onBeforeEntityUpdated,
 * which either toggles a favorite or edits querySet and sends a reset event. Impressions go to the
 * log service after each successful load.
 */
package kr.zalnobex.me.idus.v2.presentation.search.result.viewmodel

import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.api.model.SearchListRequest
import kr.zalnobex.me.idus.api.model.search.AdArtist
import kr.zalnobex.me.idus.api.model.search.SearchResult
import kr.zalnobex.me.idus.api.model.search.SearchResultResponse
import kr.zalnobex.me.idus.v2.presentation.search.result.log.SearchResultLogService
import kr.zalnobex.me.idus.presentation.search.result.view.SearchResultStringProvider
import org.json.JSONArray
import org.json.JSONObject
import mapper.FilterItemMapper
import filterevent.FilterEvent
import filterevent.FilterUiEvent
import filterparams.FilterParams
import app.filter.presenter.ExhibitionDetailData
import quickfilter.FilterModelMapper
import app.filter.presenter.SortSharedViewModel
import result.ApiResult
import app.search2.SearchSharedViewModel
import searchusecase.SearchUseCases
import searchusecase.SearchViewState
import searchmapper.SearchAdMapper
import app.word.SearchWordItem
import searchheader.SearchHeader
import adartistrow.AdArtistRow
import singleadartist.SingleAdArtistRow
import adbanner.AdBannerItem
import giftshopbanner.ZalnoTraBanner
import giftshopitem.ZalnoTraItem
import app.product.wrapper.ProductItemWrapper
import uistate.SearchResultUiState
import logevent.LogEvent
import emptystate.EmptyStateEvent
import emptystate.EmptyStateUiEvent
import emptystate.EmptyStateViewModel
import favorite.FavoriteEvents
import session.UserSession
import filteritem.RecommendPriceFilter
import base.BaseViewModel
import eventbus.EventBus
import busevent.FavoriteChangedEvent
import util.isTrue

/**
 * items and wordItems are cleared only in resetAndLoad, and both load paths only append to them,
 * so calling loadProduct twice without a reset stacks a second copy of every section onto the
 * list.
 */
class SearchResultViewModel(
    val sharedViewModel: SearchSharedViewModel,
    val sortSharedViewModel: SortSharedViewModel,
    val logService: SearchResultLogService,
    val stringProvider: SearchResultStringProvider,
    val useCase: SearchUseCases
) : BaseViewModel() {

    /** Builds the view model with the screen's shared view models and log service. */
    interface Factory {
        /**
         * Only the screen-scoped collaborators are parameters here; stringProvider and useCase are
         * not passed through create.
         */
        fun create(sharedViewModel: SearchSharedViewModel, sortSharedViewModel: SortSharedViewModel, logService: SearchResultLogService): SearchResultViewModel
    }

    val viewState = SearchViewState()

    /**
     * Null means no page has been loaded yet: buildSearchRequest then sends no page key, and
     * loadMore returns without doing anything.
     */
    var pagination: Pagination? = null

    /**
     * Filter parameters as key/value pairs. Because it is a Set, adding an identical pair twice
     * keeps one copy, but the same key with two different values is kept as two entries.
     */
    val querySet = mutableSetOf<Pair<String, String?>>()

    /**
     * Its loading and empty flags are read by the load methods to decide which sections to rebuild
     * and which impression mode to use.
     */
    val listState = EmptyStateViewModel(this)

    val disposables = CompositeDisposable()

    /**
     * Display order of every row type: recommend price filter, ad banner, product wrappers and the
     * inserted banner. The same list instance is sent in every Items event.
     */
    val items = mutableListOf<Any>()

    /**
     * Related keyword rows shown in the header together with the spelling correction.
     */
    val wordItems = mutableListOf<Any>()

    val header = ObservableField<SearchHeader>()

    val filterState = ObservableField<ExhibitionDetailData?>()

    val recommendPrice = ObservableField<RecommendPriceFilter?>()

    init {
        // These defaults remain in place unless a load returns no products while a quick filter
        // exists, in which case loadProduct replaces them.
        listState.emptyMessage.set(stringProvider.getEmptyMessage(SearchResultStringProvider.Code.EMPTY))
        listState.emptyResetMessage.set(stringProvider.getEmptyMessage(SearchResultStringProvider.Code.EMPTY_RESET))
    }

    /**
     * Rebuilds querySet from the shared filter string and the recommend price value, then mirrors
     * the result into the log service. The recommend price filter is built first, so its selected
     * flag comes from the querySet as it was before it is replaced.
     */
    fun restoreQuerySet() {
        sharedViewModel.recommendPriceValue?.let { recommendPriceValue ->
            // 가격 필터 설정
            val selected = querySet.firstOrNull { it.first == "sort_recommend_price" }
            recommendPrice.set(
                RecommendPriceFilter(
                    value = recommendPriceValue,
                    selected = selected != null,
                    listener = this
                )
            )
        } ?: recommendPrice.set(null)
        // querySet is cleared and re-parsed only when a filter string exists; when there is none,
        // the existing pairs are kept.
        sharedViewModel.filterString?.let { filterString ->
            querySet.clear()
            querySet.addAll(FilterParams.parse(filterString))
            val filterSort = querySet.find { it.first == "sort" }
            if (filterSort == null) {
                // sort 값이 없으면 기본 정렬 값 추가
                querySet.addAll(sortSharedViewModel.defaultSortParams())
            }
            // Both a null and an empty recommend price value count as absent here, so the stale
            // recommend price pair is dropped.
            if (sharedViewModel.recommendPriceValue?.isNotEmpty() != true) {
                querySet.find { it.first == "sort_recommend_price" }?.let { recommendPair ->
                    querySet.remove(recommendPair)
                }
            }
            // value 파라미터는 제외
            querySet.find { it.first == "value" }?.let { priceCuration ->
                querySet.remove(priceCuration)
            }
        }
        // A selected recommend price filter adds its own parsed pairs to the query, whatever the
        // filter string contained.
        recommendPrice.get()?.let {
            if (it.selected.get().isTrue()) {
                querySet.addAll(FilterParams.parse(it.value))
            }
        }

        // The log filters are copied only after every change above, so the logs see the final
        // query.
        logService.selectedFilters.clear()
        logService.selectedFilters.addAll(querySet)
    }

    /**
     * Returns the screen to a first-page state: the flags are reset, pagination is nulled so the
     * next request carries no page key, and both row lists are emptied.
     */
    fun resetAndLoad() {
        viewState.networkStatus.set(NetworkStatus.LOADING)
        viewState.isShowOnlyImage.set(false)
        viewState.isHeaderVisible.set(false)
        viewState.isLoading.set(false)
        viewState.isError.set(false)

        pagination = null
        items.clear()
        wordItems.clear()

        listState.loadMoreLoading.set(false)
        listState.productLoading.set(false)
        listState.emptyVisible.set(false)
        // 최근 검색어 조회 후 상품 리스트 로딩
        useCase.recentWordUseCase.execute {
            // The recent words are replaced on success and emptied on any other result, so a
            // failed lookup never leaves stale words in the request.
            when (it) {
                is ApiResult.Success -> {
                    sharedViewModel.recentWords.clear()
                    sharedViewModel.recentWords.addAll(it.data)
                }
                else -> {
                    sharedViewModel.recentWords.clear()
                }
            }
            // This runs after the recent word lookup whether it succeeded or not, because
            // buildSearchRequest passes sharedViewModel.recentWords into the request.
            loadProduct(false)
        }
    }

    /**
     * Writes to the quick filter's visible flag, not to viewState.isShowOnlyImage. It does nothing
     * while filterState is still null.
     */
    fun setShowOnlyImage(isChecked: Boolean) {
        filterState.get()?.visible?.set(isChecked)
    }

    fun loadMore() {
        pagination?.let {
            // totalSize is compared with currentPage. For example, totalSize 5 and currentPage 2
            // requests page 3; once currentPage reaches 5, no request is made.
            if ((it.totalSize ?: 0) > (it.currentPage ?: 0)) {
                // Clearing the disposables disposes any search still in flight before the next
                // page is requested.
                disposables.clear()

                // 목록 로딩 표시
                listState.loadMoreLoading.set(true)

                disposables.clear()
                // buildSearchRequest adds page = currentPage + 1 from the pagination stored by the
                // previous response.
                useCase.searchUseCase.execute(buildSearchRequest(), disposables) { response ->
                    when (response) {
                        is ApiResult.Success -> {
                            viewState.networkStatus.set(NetworkStatus.SUCCESS)
                            val data: SearchResult = response.data
                            pagination = data.pagination
                            // Impressions are logged before the new rows are added and while
                            // loadMoreLoading is still true, so logImpressions appends them with
                            // an offset equal to the current product count.
                            val tempList = data.products ?: emptyList()

                            // 로그 추가
                            logImpressions(null, tempList, false)

                            // Positions continue from the products already shown. For example,
                            // with 20 products on screen, the first product of the new page gets
                            // position 20.
                            val position = getProductItems().size
                            // Products for which the mapper returns null are dropped, but their
                            // index still counts, so the positions of later products skip that
                            // number.
                            val result = data.products?.mapIndexedNotNull { index, product ->
                                SearchAdMapper.mapSearchProduct(
                                    uiEvents = this,
                                    response = product,
                                    position = position + index,
                                    isShowOnlyImage = viewState.isShowOnlyImage
                                )
                            } ?: emptyList()
                            items.addAll(result)
                            sendEvent(SearchResultUiState.Items(items))

                            sendEvent(SearchResultUiState.Items(items))
                        }
                        is ApiResult.Failure -> {
                            viewState.networkStatus.set(NetworkStatus.FAILURE)
                            errorReporter().report(response.error to true) // 안내 다이얼로그 노출
                        }
                    }

                    // 로딩 종료
                    listState.loadMoreLoading.set(false)
                }
            }
        }
    }

    /**
     * Builds the first-page list in this order: header, quick filters, recommend price row, ad
     * banner, products, and then the route banner inserted among the products. isLoadMore affects
     * only the header and the impression logging.
     */
    fun loadProduct(isLoadMore: Boolean) {
        disposables.clear()
        useCase.searchUseCase.execute(buildSearchRequest(), disposables) { response ->
            when (response) {
                is ApiResult.Success -> {
                    viewState.networkStatus.set(NetworkStatus.SUCCESS)
                    val data: SearchResult = response.data
                    pagination = data.pagination

                    // 스펠링 체크
                    if (isLoadMore.not() && listState.productLoading.get().not()) {
                        // The header is built only when isLoadMore is false and productLoading is
                        // false. Keywords are appended to wordItems, and only the first one is
                        // flagged through index == 0.
                        data.features?.relatedKeywords?.forEachIndexed { index, keyword ->
                            wordItems.add(SearchWordItem(keyword.trim(), index, index == 0, this))
                        }
                        // When the response has no spelling correction, the header gets an empty
                        // string.
                        header.set(SearchHeader(data.features?.spellCorrection ?: "", this))

                        // 스펠링 체크 UI 노출
                        sendEvent(SearchResultUiState.Header(wordItems, header.get()))
                    }

                    // 퀵필터 생성
                    if (listState.loadMoreLoading.get().not()) {
                        // The quick filter section is rebuilt from each response while no
                        // load-more is running, and replaces the previous filterState.
                        filterState.set(FilterModelMapper.toSectionItem(data.quickFilters, null, this))
                        // 퀵필터 셋팅 이벤트 전송
                        sendEvent(FilterUiEvent.QuickFilterUpdated(filterState.get()))
                    }

                    // 추천순 가격 추가
                    if (listState.loadMoreLoading.get().not()) {
                        // When a recommend price filter exists, it is the first row added to items
                        // on this path.
                        recommendPrice.get()?.let { filter ->
                            items.add(filter)
                        }
                    }

                    // 아티스트 광고
                    data.brandAds?.let { artistAds ->
                        val title = artistAds.title ?: ""
                        val description = artistAds.adsDescription ?: ""
                        val adArtistImpressionLogger = logService.adArtistImpressionLogger.value
                        val artistList = arrayListOf<Any>().apply {
                            // One artist gives a SingleAdArtistRow and two artists give two
                            // AdArtistRows. Any other count, including null, leaves artistList
                            // empty, but the banner is still added.
                            when (artistAds.artists?.size) {
                                1 -> {
                                    artistAds.artists?.firstOrNull()?.let { artist ->
                                        SingleAdArtistRow(
                                            SearchAdMapper.mapAdItemArtist(
                                                position = 0,
                                                artist = artist,
                                                stringProvider = stringProvider,
                                                listener = this@SearchResultViewModel
                                            )
                                        )
                                    }?.let { add(it) }
                                }
                                2 -> {
                                    val rows = artistAds.artists?.mapIndexed { index, artist ->
                                        AdArtistRow(
                                            SearchAdMapper.mapAdItemArtist(
                                                position = index,
                                                artist = artist,
                                                stringProvider = stringProvider,
                                                listener = this@SearchResultViewModel
                                            )
                                        )
                                    }
                                    addAll(rows ?: emptyList())
                                }
                            }
                        }
                        // The banner is added whenever brandAds is present, even when artistList
                        // is empty.
                        items.add(
                            AdBannerItem(
                                title = title,
                                description = description,
                                artistItems = artistList,
                                adArtistImpressionLogger = adArtistImpressionLogger,
                                listener = this@SearchResultViewModel
                            )
                        )
                    }

                    // A missing total is logged as 0 results.
                    val totalCount = data.total ?: 0

                    // 아티스트 광고 BG 로그
                    val biddingIds = data.brandAds?.biddingIds
                    val biddingIdJsonArray = JSONArray()
                    // Each bidding id is converted with toInt and put into the JSON array in its
                    // original order.
                    biddingIds?.map { biddingId ->
                        biddingIdJsonArray.put(biddingId.toInt())
                    }
                    // The keyword log is sent on every successful load, whether or not products
                    // came back, together with the current querySet.
                    logService.bgSearchKeyword(
                        resultCount = totalCount,
                        brandAds = biddingIdJsonArray,
                        querySet = querySet
                    )

                    val products = data.products
                    // A null or empty product list goes to the empty-state branch.
                    if (!products.isNullOrEmpty()) {
                        listState.emptyVisible.set(products.isEmpty())
                        // This offset is the number of products already in items, which is 0 right
                        // after resetAndLoad.
                        val position = getProductItems().size
                        val result = products.mapIndexedNotNull { index, product ->
                            SearchAdMapper.mapSearchProduct(
                                uiEvents = this,
                                response = product,
                                position = position + index,
                                isShowOnlyImage = viewState.isShowOnlyImage
                            )
                        }
                        items.addAll(result)
                        // True when a recommend price row or an ad banner comes before the first
                        // product.
                        viewState.isFirstItemNotProduct.set(items.firstOrNull() !is ProductItemWrapper)
                        sendEvent(SearchResultUiState.Items(items))

                        val zalnoTraRoute = data.zalnoTraRoute
                        // Missing strings become empty, and each item's position is its index
                        // within the route's own item list.
                        val zalnoTraItems = zalnoTraRoute?.items?.mapIndexed { index, dto ->
                            ZalnoTraItem(
                                position = index,
                                id = dto.id.orEmpty(),
                                type = dto.type,
                                label = dto.label.orEmpty(),
                                imageUrl = dto.imageUrl.orEmpty(),
                                landingScheme = dto.landingScheme.orEmpty(),
                                listener = this@SearchResultViewModel
                            )
                        } ?: emptyList()
                        var sc: ZalnoTraBanner? = null
                        // The banner is created only when at least one route item exists.
                        if (zalnoTraItems.isNotEmpty()) {
                            sc = ZalnoTraBanner(
                                title = zalnoTraRoute?.title.orEmpty(),
                                items = zalnoTraItems,
                                listener = this@SearchResultViewModel
                            )
                        }
                        sc?.let { zalnoTraBanner ->
                            // viewType 3 인 첫 상품 뒤, 없으면 마지막 상품 뒤에 삽입
                            val productItemWrapperList = getProductItems()
                            // For example, with products whose target viewTypes are 1, 3, 1, 3,
                            // the banner goes after the second product; when no product has
                            // viewType 3, it goes after the last product.
                            val targetItemWrapper =
                                productItemWrapperList.firstOrNull { it.target.viewType == 3 }
                                    ?: productItemWrapperList.lastOrNull()

                            targetItemWrapper?.let { wrapper ->
                                val insertPosition = items.indexOf(wrapper) + 1
                                items.add(insertPosition, zalnoTraBanner)
                            }
                        }
                        // The list is sent again after the insertion so the view also receives the
                        // banner.
                        sendEvent(SearchResultUiState.Items(items))
                        // 노출 로그
                        logImpressions(data.brandAds?.artists, products, isLoadMore)
                    } else {
                        // 로깅 제거
                        logService.srpListImpressionLogger.logImpressions(
                            products = emptyList()
                        )
                        // Both impression loggers receive empty lists, so no products or ad
                        // artists are logged for an empty result.
                        logService.adArtistImpressionLogger.value.logImpressions(
                            products = emptyList()
                        )

                        listState.emptyVisible.set(true)
                        listState.emptyMessageVisible.set(true)
                        listState.recommendPriceState.set(recommendPrice.get())
                        // The messages are tailored only when a quick filter exists; otherwise the
                        // defaults set in init stay in place.
                        filterState.get()?.filter?.let { filterItem ->

                            val text = sharedViewModel.searchWord.get() ?: ""
                            listState.emptyMessage.set(
                                if (text.isNotEmpty()) {
                                    val esb = SpannableStringBuilder()
                                    // For example, the search word bag produces the text 'bag'
                                    // followed by a space and the resource string.
                                    val emptyFormatString = "'$text' " + stringProvider.getString(R.string.product_list_search_empty)
                                    esb.append(emptyFormatString)
                                    SpannedString(esb)
                                } else {
                                    stringProvider.getString(R.string.idCl_Search_NoResult)
                                }
                            )
                            // The empty state type and the reset message both depend on whether
                            // the quick filter's aggregate selected flag is set.
                            listState.emptyStateType.set(
                                if (filterItem.selected.get()) "EMPTY_BY_FILTER" else "EMPTY"
                            )
                            listState.emptyResetMessage.set(
                                stringProvider.getEmptyMessage(
                                    if (filterItem.selected.get()) SearchResultStringProvider.Code.EMPTY_RESET_BY_FILTER
                                    else SearchResultStringProvider.Code.EMPTY_RESET
                                )
                            )
                        }
                    }
                }
                is ApiResult.Failure -> {
                    viewState.networkStatus.set(NetworkStatus.FAILURE)
                    errorReporter().report(response.error to true) // 안내 다이얼로그 노출
                }
            }

            // 로딩 종료
            listState.productLoading.set(false)
        }
    }

    /**
     * Besides building the request, this syncs the log service filters and sets isShowOnlyImage
     * from FilterParams.isFiltered. The final parameters are querySet plus search_word plus page.
     * For example, currentPage 2 produces page 3.
     */
    fun buildSearchRequest(): SearchListRequest {
        logService.selectedFilters.clear()
        logService.selectedFilters.addAll(querySet)
        viewState.isShowOnlyImage.set(FilterParams.isFiltered(querySet))
        val finalParams = mutableSetOf<Pair<String, String?>>().apply {
            addAll(querySet)
            addAll(querySet)
            sharedViewModel.searchWord.get()?.let { add("search_word" to it) }
            pagination?.currentPage?.let { add("page" to (it + 1).toString()) }
        }

        // 최근 검색어 적용
        return SearchListRequest(
            params = FilterParams.toRequestParams(finalParams),
            recentWords = sharedViewModel.recentWords
        )
    }

    /**
     * Disposes any pending search or favorite request when the view model is cleared.
     */
    override fun onCleared() {
        disposables.clear()
    }

    override fun onViewModelCreated() {
        super.onViewModelCreated()
        // Registers this view model with the log service when the view model is created.
        logService.registerViewModel(this)
    }

    /**
     * Handles only LogEvent events. A favorite click returns early without sending a reset. The
     * filter, recommend price and filter reset events edit querySet and then fall through to send
     * EmptyStateUiEvent.Reset; all other events return.
     */
    override fun onBeforeEntityUpdated(event: app.result5.UiEvent) {
        if (event !is LogEvent) return
        when (event) {
            is FavoriteEvents.FavoriteClick -> {
                val userSession = UserSession.getInstance()
                val userInfo = userSession.getUserInfo()
                
                // 비로그인 처리
                val guestTypeUUID = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                // The user counts as a guest when the uuid is null or empty, or equals the fixed
                // guest UUID; any exception during the check also counts as a guest.
                val checkGuest = try {
                    val uuid = userInfo?.uuid
                    uuid.isNullOrEmpty() || guestTypeUUID == uuid
                } catch (e: Exception) {
                    true
                }
                val isGuest = checkGuest

                if (isGuest) {
                    sendEvent(SearchResultUiState.LoginRequired)
                } else {
                    val target = event.target
                    // The state is captured at click time, so a successful request sets its
                    // inverse even if the flag changed during the request.
                    val isFavorite = target.isFavorite.get()
                    useCase.favoriteUseCase.toggleFavorite(
                        disposables = disposables,
                        uuid = target.product.uuid,
                        onServerRequestSuccess = { result ->
                            if (result is ApiResult.Success) {
                                target.isFavorite.set(isFavorite.not())
                                // The change is published with the product uuid so that other
                                // subscribers can update the same product.
                                EventBus.publisher.onNext(
                                    FavoriteChangedEvent(target.isFavorite.get(), false, target.product.uuid)
                                )
                            }
                        },
                        isFavorite = isFavorite
                    )
                }
                return
            }
            is FilterEvent.FilterItemSelected -> {
                val filterItem = event.item
                val filterKey = filterItem.objectString
                val isSelected = filterItem.isSelected.get()

                // The click is logged with the filter string as it was before this selection is
                // applied to querySet.
                logService.bgClickCalendar(
                    filterKey,
                    filterSelected = FilterParams.toFilterString(querySet),
                    isSelected = isSelected
                )
                logService.logOnResume() // 로그 세션 재설정
                logService.impressionLogged = false

                val applyForce = filterItem.isSelected.get()
                val newQuerySet = FilterParams.parse(filterItem.key)
                // Removal deletes only the exact parsed pairs, so other values that share the same
                // keys stay in querySet.
                if (applyForce) {
                    querySet.addAll(newQuerySet)
                } else {
                    querySet.removeAll(newQuerySet)
                }
                // The quick filter's aggregate selected flag becomes true when any item in its
                // list is selected.
                filterState.get()?.let { quickFilterState ->
                    quickFilterState.filter.selected.set(quickFilterState.list.any { it.selected.get() })
                }
            }
            is FilterEvent.RecommendPriceSelected -> {
                val isSelected = event.item.selected.get()
                val newQuerySet = FilterParams.parse(event.item.value)
                if (isSelected) {
                    querySet.addAll(newQuerySet)
                } else {
                    querySet.removeAll(newQuerySet)
                }
            }
            is EmptyStateEvent.FilterReset -> {
                // Keeps only the sort and sort_recommend_price pairs. For example, the pairs
                // sort=a and color=red reduce to sort=a.
                val filtered = mutableListOf<Pair<String, String?>>()
                querySet.map { set ->
                    if (set.first !in listOf("sort", "sort_recommend_price")) {
                        filtered.add(set)
                    }
                }
                querySet.removeAll(filtered.toSet())
            } else -> {
                return // return without sendEvent
            }
        }
        sendEvent(EmptyStateUiEvent.Reset)
    }

    /**
     * Append mode or fresh mode is chosen by listState.loadMoreLoading, not by isLoadMore;
     * isLoadMore is passed on as a flag to the fresh-mode loggers.
     */
    fun logImpressions(
        brandAds: List<AdArtist>?,
        tempList: List<SearchResultResponse>,
        isLoadMore: Boolean
    ) {
        if (listState.loadMoreLoading.get()) {
            // Appended products are offset by the current product count, which still excludes the
            // new page when called from loadMore.
            logService.srpListImpressionLogger.appendImpressions(products = logService.buildProductLogList(getProductItems().size, tempList))
        } else {
            // Fresh mode numbers the products from 0 and attaches the current filter string to the
            // common impression parameters.
            logService.srpListImpressionLogger.logImpressions(
                logService.buildProductLogList(0, tempList),
                logService.buildSrpImpressionParams(FilterParams.toFilterString(querySet)),
                isLoadMore
            )
            val adArtistLogProductList = brandAds?.mapIndexed { index, artist ->
                JSONObject().apply {
                    // Ad artist positions start at 1, unlike the product offsets, which start at
                    // 0.
                    put(PropertyKey.position.name, index + 1)
                    put(PropertyKey.artist_id.name, artist.artistId)
                    put(PropertyKey.artist_brand_ad_bidding_id.name, artist.biddingId)
                }
            } ?: emptyList()
            logService.adArtistImpressionLogger.value.logImpressions(
                products = adArtistLogProductList,
                commonParams = logService.buildAdBrandingImpressionParams(FilterParams.toFilterString(querySet)),
                bypassFilter = isLoadMore
            )
        }
    }

    /**
     * Builds a new list on each call, holding the product wrappers in their display order and
     * skipping every non-product row.
     */
    fun getProductItems(): ArrayList<ProductItemWrapper> {
        return items.filterIsInstanceTo(ArrayList<ProductItemWrapper>())
    }
}
