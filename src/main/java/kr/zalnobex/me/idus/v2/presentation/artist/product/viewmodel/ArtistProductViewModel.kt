/*
 * Loads one artist's product list and keeps a local filter set. Search, raw query strings and
 * filter-chip events all edit that set. search resets paging and filters and then calls
 * loadProducts. loadProducts adds search_word and page to a copy of the filters, sends the request
 * and appends the returned products to the shared item list, which it posts to the view. Quick
 * filters, the background page log and filtered impressions are produced only on loads that are
 * not load-more. Favorite taps are checked against the session user and toggled through the
 * favorite use case, which shares one disposable container with product loads.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.product.viewmodel

import action.ProductAction
import action.ProductIntent
import androidx.databinding.ObservableField
import artist.ArtistUseCaseGroup
import artist.ProductViewState
import base.BaseViewModel
import bus.EventBus
import entity.LogEvent
import busevent.FavoriteChangedEvent
import favorite.FavoriteEvents
import app.filter.presenter.ExhibitionDetailData
import app.filter.presenter.SortSharedViewModel
import filter.state.FilterEvent
import filterevent.FilterUiEvent
import io.reactivex.disposables.CompositeDisposable
import items.EmptyStateItem
import items.ImpressionHolder
import productitem.ProductItem
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.api.model.ProductListRequest
import kr.zalnobex.me.idus.v2.presentation.artist.product.log.ArtistProductLogService
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductStringProvider
import loading.LoadingIndicator
import app.logging2.AppLog as ErrorLogger
import mapper.FilterItemMapper
import quickfilter.FilterModelMapper
import torrevo.EmptyMessage
import result.ApiResult
import params.FilterParams
import session.UserSession

class ArtistProductViewModel(
    private val sortSharedViewModel: SortSharedViewModel,
    private val artistUuid: String,
    private val logService: ArtistProductLogService,
    private val couponList: List<String>,
    private val couponOnly: Boolean,
    private val useCaseGroup: ArtistUseCaseGroup,
    private val stringProvider: ArtistProductStringProvider
) : BaseViewModel() {

    interface ViewModelMarker

    /**
     * Reset on each search and passed to the filtered impression log on responses that are not
     * load-more.
     */
    var hasSearched = false

    val viewState = ProductViewState()
    private val disposables = CompositeDisposable()
    /**
     * Key/value query pairs for the current filters and sort. The set drops exact duplicates but
     * allows several values for one key.
     */
    private val filterPairs = mutableSetOf<Pair<String, String>>()
    /**
     * Holds -1 until a response arrives. After that it holds pagination.totalSize, or 0 when the
     * response has no pagination.
     */
    private var totalPages: Int = -1
    /**
     * Sent as the page parameter as is. Only search (back to 1) and each response
     * (pagination.currentPage, or 0) change it.
     */
    private var currentPage = 1
    val impressionHolder = ImpressionHolder()

    /**
     * Accumulated items for all loaded pages: product items and, when nothing came back, one
     * empty-state item. The whole list is posted to the view after each load.
     */
    private val _items: MutableList<Any> = ArrayList()

    val filterItems = ObservableField<ExhibitionDetailData>()

    val searchText = ObservableField<String>()

    init {
        logService.observeLogs(this)
    }

    fun search(input: String) {
        // The previous word is read before searchText is overwritten, so the intent carries the
        // old word while the log service gets the new one.
        hasSearched = false
        LoadingIndicator.reset(viewState.isImageMode)
        var beforeSearchWord = searchText.get().orEmpty()
        searchText.set(input)
        logService.searchWord = searchText.get()
        // Filters and sort options are cleared and paging is reset before loading, so the first
        // request for the new word carries only search_word and page=1.
        filterPairs.clear()
        sortSharedViewModel.sortOptions.clear()
        currentPage = 1
        totalPages = -1
        _items.clear()
        loadProducts() // 새 검색어에 대한 상품 로딩
        dispatch(ProductIntent.Search(beforeSearchWord))
    }

    fun loadProducts() {
        // Disposes whatever the container holds from earlier load or favorite calls, since the
        // same container is passed to both.
        disposables.clear()
        val query = useCaseGroup.artist

        // Works on a copy, so search_word and page never enter filterPairs or the logged filter
        // string.
        val queryParams = filterPairs.toMutableSet().apply {
            FilterParams.putParam(this, "search_word", searchText.get())
            FilterParams.putParam(this, "page", currentPage.toString())
        }

        val request = ProductListRequest(FilterParams.toQueryString(queryParams))
        query.load(artistUuid, request, disposables, { result ->
            when (result) {
                is ApiResult.Success -> with(result.data) {
                    viewState.networkStatus.set(NetworkStatus.SUCCESS)

                    // A load-more response only logs plain impressions. Any other response also
                    // rebuilds and posts the quick filters, sends the page log and logs filtered
                    // impressions.
                    when {
                        viewState.isLoadingMore.get() -> {
                            // Indexes start at _items.size, read before the new products are
                            // appended, so impressions continue the running position.
                            logService.impressionLogger.value.logImpressions(
                                ArtistProductLogService.mapItems(products ?: emptyList(), _items.size, false)
                            )
                        }

                        else -> {
                            filterItems.set(FilterModelMapper.toSectionItem(quickFilters, null, this@ArtistProductViewModel))
                            viewState.hasQuickFilters.set(!quickFilters.isNullOrEmpty())

                            postEvent(FilterUiEvent.QuickFilterUpdated(filterItems.get()))

                            KinesisLogger.log(
                                pageName = PageName.artist_product_list,
                                eventName = EventName.BG,
                                stringProps = mapOf(
                                    PropertyKey.artist_uuid to logService.artistUuid,
                                    PropertyKey.search_word to logService.searchWord,
                                    PropertyKey.filter to logService.filter,
                                    PropertyKey.deeplink_uri to logService.deeplinkUri,
                                    PropertyKey.affiliate_code to logService.affiliateCode
                                ),
                                numberProps = mapOf(
                                    PropertyKey.result_count to (pagination?.itemsSize ?: 0)
                                )
                            )

                            logService.impressionLogger.value.logFilteredImpressions(
                                ArtistProductLogService.mapItems(products ?: emptyList(), _items.size, true),
                                logService.buildImpressionFilter(FilterParams.toFilterString(filterPairs)),
                                hasSearched
                            )
                        }
                    }

                    // absoluteIndex uses the size from before +=, because the mapped list is built
                    // first: with 20 items held, the third new product gets 22. The coupon flag is
                    // true for every product when couponOnly is set, otherwise only for uuids in
                    // couponList.
                    _items += products.orEmpty().mapIndexed { index, product ->
                        val absoluteIndex = index + _items.size
                        ProductItem(
                            FilterItemMapper.toFavoriteTarget(
                                product,
                                absoluteIndex,
                                viewState.isImageMode,
                                if (!couponOnly) couponList.contains(product.uuid) else true,
                                viewModel = this@ArtistProductViewModel
                            )
                        )
                    }

                    // Both paging fields are overwritten from the response, and missing pagination
                    // sets both to 0.
                    totalPages = pagination?.totalSize ?: 0
                    currentPage = pagination?.currentPage ?: 0

                    viewState.resultCount.set(pagination?.itemsSize.toString())

                    // Posted even when empty. If the list is empty, an empty-state item is added,
                    // the count is set to "0" and the list is posted a second time.
                    postEvent(ProductAction.ProductsLoaded(_items))

                    if (_items.isEmpty()) {
                        val code = ArtistProductStringProvider.Code.EMPTY
                        when (code) {
                            ArtistProductStringProvider.Code.EMPTY -> {
                                _items.add(
                                    EmptyStateItem(
                                        message = EmptyMessage(stringProvider.getString(R.string.artist_home_product_empty))
                                    )
                                )
                                viewState.resultCount.set("0")
                                postEvent(ProductAction.ProductsLoaded(_items))
                            }
                        }
                    }
                }

                is ApiResult.Failure -> {
                    viewState.networkStatus.set(NetworkStatus.FAILURE)
                    eventHolder.errorEvent.post(Pair(result.throwable, false))
                }
            }

            // Runs after both success and failure, ending any load-more state.
            viewState.isLoadingMore.set(false)
        })
    }

    /**
     * Replaces the filters with those parsed from rawQuery, adding the default sort options only
     * when no sort key is present.
     */
    fun applyQueryString(rawQuery: String) {
        filterPairs.clear()
        filterPairs += FilterParams.parseFilters(rawQuery)
        if (filterPairs.none { it.first == "sort" }) {
            filterPairs += sortSharedViewModel.defaultSortOptions()
        }
        // Each removal takes out only the first pair with that key, so further pairs with the same
        // key stay.
        filterPairs.firstOrNull { it.first == "value" }?.let(filterPairs::remove)
        filterPairs.firstOrNull { it.first == "value2" }?.let(filterPairs::remove)
        filterPairs.firstOrNull { it.first == "affiliate_code" }?.let(filterPairs::remove)
        // Image mode turns on when any pair's value is exactly IMAGE, whatever its key.
        viewState.isImageMode.set(filterPairs.any { it.second == "IMAGE" })
        logService.filter = FilterParams.toFilterString(filterPairs)
    }

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        // Events that are not LogEvent are ignored. Among the rest, only favorite clicks and
        // filter selections are handled.
        if (entity !is LogEvent) return
        when (entity) {
            is FavoriteEvents.FavoriteClick -> {
                val item = entity.target
                val userUuid = UserSession.getInstance().userInfo?.uuid
                // 사용자 정보가 없거나 지정된 uuid면 로그인 요청
                val needsLogin = try {
                    if (userUuid != null && userUuid != "") {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                if (needsLogin) {
                    postEvent(ProductAction.LoginRequired)
                } else {
                    // The state before the toggle is read once and sent with the request. Only on
                    // success is it inverted on the item and broadcast on the event bus; failure
                    // leaves the item unchanged and just logs.
                    val currentFavorite = item.isFavorite.get()
                    useCaseGroup.favorite.toggle(
                        disposables,
                        item.product.uuid,
                        { result ->
                            when (result) {
                                is ApiResult.Success -> {
                                    item.isFavorite.set(!currentFavorite)
                                    EventBus.subject.onNext(
                                        FavoriteChangedEvent(!currentFavorite, false, item.product.uuid)
                                    )
                                }

                                is ApiResult.Failure -> {
                                    ErrorLogger.log(result.throwable)
                                }
                            }
                        },
                        currentFavorite
                    )
                }
            }

            is FilterEvent.FilterItemSelected -> {
                val item = entity.item
                val queryPairs = FilterParams.parseFilters(item.query)
                // Selecting adds the item's parsed pairs, and deselecting removes those exact
                // pairs from the set. The log filter is then rebuilt and FilterChanged is posted,
                // leaving any reload to whoever handles that action.
                if (item.selected.get()) {
                    filterPairs += queryPairs
                } else {
                    filterPairs -= queryPairs
                }
                logService.filter = FilterParams.toFilterString(filterPairs)
                postEvent(ProductAction.FilterChanged)
            }
        }
    }

    override fun onCleared() {
        // Disposes pending load and favorite subscriptions when the view model is cleared.
        disposables.dispose()
    }
}
