/*
 * Fetches alternative products for one base product in pages of 20 and keeps them as a growing
 * list of items, posted as view state after each page. refresh() resets paging and starts from
 * page 1; the LoadMore event fetches the next page and appends it. Each page is also passed to the
 * log service as impression data. Favorite clicks go through a login check, then a toggle request.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.alternative.viewmodel

import a1.toItem
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.android.gms.internal.ads.n20_2
import result.ApiResult
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.v2.presentation.cart.alternative.log.PritaNixLogService
import ok.LogEvent
import util.hide
import app.callbacks.show
import listitem.ListItem
import pointloadmore.LoadMoreItem
import favorite.FavoriteEvents
import productitem.ProductItem
import action.ViewEvent
import st.ViewState
import tj.UserSession
import ut.PritaNixUseCases
import vl.BaseViewModel
import xj.EventBus
import yj.FavoriteChangedEvent

class PritaNixListViewModel(
    private val useCase: PritaNixUseCases,
    private val baseProductUuid: String,
    private val logService: PritaNixLogService
) : BaseViewModel() {

    private val progressState = n20_2(2)
    val networkState = ObservableField(NetworkStatus.LOADING)
    private var totalCount = -1
    private var page = 1
    private val loadMoreItem = LoadMoreItem(this)
    /**
     * The list the screen shows; a LoadMoreItem sits at its end only while more pages remain.
     */
    val items = arrayListOf<ListItem>()
    /**
     * When true, a success appends impressions and a failure flags only the load-more row; a
     * failure leaves it true, other results clear it.
     */
    var loadingMore = false
    private val disposables = CompositeDisposable()

    init {
        logService.observeLogs(this)
    }

    /**
     * Clears items, resets the total count and sets page to 1 before fetching again.
     */
    fun refresh() {
        totalCount = -1
        page = 1
        items.clear()
        progressState.a().show()
        loadMoreItem.isError.hide()
        loadProduct()
    }

    private fun loadProduct() {
        useCase.alternativeProducts.fetchProducts(
            page,
            20,
            baseProductUuid
        ) { result ->
            progressState.a().hide()
            (progressState.c as ObservableBoolean).hide()

            if (result is ApiResult.Success) {
                val response = result.data as ProductListResponse
                networkState.set(NetworkStatus.SUCCESS)

                // The load-more row is removed before counting, so new positions follow the real
                // products and the row can be re-added at the end.
                items.remove(loadMoreItem)
                val currentItemCount = items.size
                // Positions continue from existing items: with 20 products shown, new ones get 20
                // to 39. A null product list adds nothing.
                val newItems = response.products?.mapIndexed { index, product ->
                    ProductItem(
                        toItem(
                            product,
                            currentItemCount + index,
                            viewModel = this
                        )
                    )
                } ?: listOf()
                // When loading more, impression positions start at the current item count so the
                // appended log continues the numbering; otherwise they start at 0.
                val logJson = if (loadingMore) {
                    logService.toLogJson(items.size, response.products ?: emptyList())
                } else {
                    logService.toLogJson(
                        0,
                        response.products ?: emptyList()
                    )
                }

                if (loadingMore) logService.impressionLogger.appendLog(logJson) else logService.impressionLogger.log(
                    logJson
                )
                items.addAll(newItems)

                // Missing pagination gives 0 for both values, so no load-more row. With totalSize
                // 3 and currentPage 1 the row stays and the next request asks for page 2; with
                // currentPage 3 it is dropped.
                totalCount = response.pagination?.totalSize ?: 0
                page = response.pagination?.currentPage ?: 0
                if (totalCount > page) {
                    items.add(loadMoreItem)
                }
                // The next load asks for the page after the one just loaded.
                page += 1
                loadMoreItem.isError.hide()
                loadingMore = false
                postState(ViewState.Items(items))
            } else if (result is ApiResult.Failure) {
                // A failure while loading more keeps the shown items and flags only the load-more
                // row; otherwise the whole network state becomes FAILURE.
                if (loadingMore) {
                    loadMoreItem.isError.show()
                } else {
                    networkState.set(NetworkStatus.FAILURE)
                }
            } else {
                // A result that is neither success nor failure ends loading and shows current
                // items without the load-more row.
                loadingMore = false
                networkState.set(NetworkStatus.SUCCESS)
                items.remove(loadMoreItem)
                postState(ViewState.Items(items))
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        // Only events that are also LogEvent are handled.
        if (entity !is LogEvent) return
        when (entity) {
            is ViewEvent.LoadMore -> {
                loadMoreItem.isError.hide()
                loadProduct()
            }
            is FavoriteEvents.FavoriteClick -> {
                val userInfo = UserSession.get().getUserInfo()
                val uuid = userInfo?.uuid
                val guestUuid = try {
                    // A null or empty uuid, or one equal to this fixed value, leads to
                    // LoginRequired; so does an exception thrown here.
                    if (uuid.isNullOrEmpty() || uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5") true else false
                } catch (e: Exception) {
                    postState(ViewState.LoginRequired)
                    return
                }
                if (guestUuid) {
                    postState(ViewState.LoginRequired)
                } else {
                    // Read before the request so the call gets the current state and success can
                    // set its inverse (true becomes false); then a FavoriteChangedEvent is
                    // published on EventBus. Nothing changes on failure.
                    val isFavorite = entity.target.isFavorite.get()
                    val favoriteTarget = entity.target
                    useCase.favorite
                        .toggleFavorite(disposables, entity.target.product.uuid, { result ->
                            if (result is ApiResult.Success) {
                                val isFavoriteAfterToggle = !isFavorite
                                favoriteTarget.isFavorite.set(isFavoriteAfterToggle)
                                EventBus.publisher.onNext(
                                    FavoriteChangedEvent(
                                        isFavoriteAfterToggle,
                                        false,
                                        favoriteTarget.product.uuid
                                    )
                                )
                            }
                        }, isFavorite)
                }
            }
        }
    }

    interface ViewModelFactory {
        fun create(
            baseProductUuid: String,
            logService: PritaNixLogService
        ): PritaNixListViewModel
    }
}
