/*
 * Backs the realtime purchase list by loading product pages through the purchase use case, keeping
 * them in one in-memory list, and posting that list to the view after each successful page.
 * refresh() restarts from the first page and loadMore() follows the stored cursor. Both report
 * progress through the shared view model's network status and its refreshing or loadingMore flags.
 * Favorite taps are handled before the entity update, and an event bus subscription copies
 * favorite changes onto loaded items. The composite of loads and the bus subscription are disposed
 * in onCleared.
 */
package kr.zalnobex.me.idus.v2.presentation.home.realtime.purchase.viewmodel

import androidx.datastore.preferences.protobuf.c1_2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.api.model.PaginationCursor
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.v2.presentation.home.realtime.purchase.log.RealtimePurchaseLogService

import base.BaseViewModel

import favorite.FavoriteChangedEvent

import bus.EventBus

import app.event4.RefreshEvent

import shared.RealtimeReviewSharedViewModel

import action.ViewEvent

import api.ApiResponse

import productitem.ProductItem
import product.ProductListItemActionEntity

import entity.Entity

import session.UserSession

import usecase.UseCaseGroup

class RealtimePurchaseViewModel(
    private val logService: RealtimePurchaseLogService,
    private val sharedViewModel: RealtimeReviewSharedViewModel,
    private val useCaseGroup: UseCaseGroup,
) : BaseViewModel() {
    
    /**
     * Holds the items from every loaded page; only refresh clears it, each successful load appends
     * to it, and the same list object is posted in every ProductsLoaded event.
     */
    private val products = mutableListOf<ProductItem>()
    private val disposables = CompositeDisposable()
    /**
     * Holds the cursor from the last successful page. It is null before the first load, and
     * loadMore does nothing while it has no value.
     */
    private var paginationCursor: PaginationCursor? = null

    /**
     * Subscribes as soon as the view model is built and observes on the main thread. Events marked
     * fromServer are skipped, and any other event updates only the first loaded item whose uuid
     * matches; with no match, nothing changes.
     */
    private val favoriteDisposable: Disposable = EventBus.listen(FavoriteChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { event ->
            val uuid = event.uuid
            if (!event.fromServer) {
                products.firstOrNull { it.product.uuid == uuid }?.favorite?.set(event.favorite)
            }
        }

    /**
     * Intercepts favorite taps. A user who needs to log in gets a LoginRequired event and no
     * request is sent; otherwise the current favorite state is sent, and on success the item's
     * flag is flipped and a FavoriteChangedEvent is published.
     */
    override fun onBeforeEntityUpdated(entity: Entity) {
        when (entity) {
            is ProductListItemActionEntity.FavoriteClick -> {
                val userInfo = UserSession.getInstance().getUserInfo()
                val userId = userInfo?.id

                // Users without a valid id are asked to log in first
                val loginRequired = try {
                    // A null id, an empty id or the one fixed id all count as needing login, and
                    // any exception thrown while checking is treated the same way.
                    userId.isNullOrEmpty() || userId == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                } catch (e: Exception) {
                    true
                }

                if (loginRequired) {
                    postEvent(ViewEvent.LoginRequired)
                    return
                }

                val item = entity.a
                // Captured before the request, so the callback flips from the state the request
                // was sent with.
                val favorite = item.favorite.get()

                useCaseGroup.favoriteUseCase.put(item.product.uuid, { response ->
                    if (response is ApiResponse.Success<*>) {
                        item.favorite.set(favorite.not())
                        EventBus.publish(
                            FavoriteChangedEvent(
                                isFavorite = favorite.not(),
                                isRequest = false,
                                productUuid = item.product.uuid
                            )
                        )
                    }
                }, favorite)
            }
        }
    }

    /**
     * Drops all items and the cursor, then loads the first page. Because the cursor was just
     * cleared, the use case is called with a null position. The refreshing flag is cleared after
     * any result.
     */
    fun refresh() {
        products.clear()
        paginationCursor = null

        sharedViewModel.uiState.networkStatus.set(NetworkStatus.LOADING)
        useCaseGroup.purchaseUseCase.load(paginationCursor?.value, disposables) { response ->
            when (response) {
                is ApiResponse.Success<*> -> {
                    val items = response.data as Items
                    sharedViewModel.uiState.networkStatus.set(NetworkStatus.SUCCESS)
                    this.paginationCursor = items.cursor
                    // Runs before the new items are appended. Unless loadingMore is still set, it
                    // takes the fresh-log branch with an offset of 0.
                    logImpressions(this, items.products)
                    // The first page's positions start at 0. A null product list adds nothing, but
                    // ProductsLoaded is still posted.
                    products += items.products?.mapIndexed { i, data ->
                        c1_2.q(
                            data,
                            position = i,
                            showProductFavorite = sharedViewModel.uiState.favoriteEnabled,
                            showPreSignInBanner = true,
                            eventHandler = this
                        )
                    } ?: emptyList()
                    postEvent(ViewEvent.ProductsLoaded(products))
                }
                is ApiResponse.Exception,
                is ApiResponse.Error ->
                    sharedViewModel.uiState.networkStatus.set(NetworkStatus.FAILURE)
            }
            sharedViewModel.uiState.refreshing.set(false)
        }
    }

    /**
     * Returns early when the cursor has no value, for example before the first page or after a
     * page that came back without a next cursor.
     */
    fun loadMore() {
        val next = paginationCursor?.value ?: return

        sharedViewModel.uiState.loadingMore.set(true)
        sharedViewModel.uiState.networkStatus.set(NetworkStatus.LOADING)
        useCaseGroup.purchaseUseCase.load(next, disposables) { response ->
            when (response) {
                is ApiResponse.Success<*> -> {
                    val items = response.data as Items
                    sharedViewModel.uiState.networkStatus.set(NetworkStatus.SUCCESS)
                    this.paginationCursor = items.cursor
                    // loadingMore is still true here, so impressions are appended with
                    // products.size as the offset, read before this page is added.
                    logImpressions(this, items.products)
                    // products.size is read while the right side is built, which is before the
                    // append: with 20 items loaded, the new page gets positions 20, 21 and so on.
                    products += items.products?.mapIndexed { i, data ->
                        c1_2.q(
                            data,
                            position = products.size + i,
                            showProductFavorite = sharedViewModel.uiState.favoriteEnabled,
                            showPreSignInBanner = true,
                            eventHandler = this
                        )
                    } ?: emptyList()
                    postEvent(ViewEvent.ProductsLoaded(products))
                }
                is ApiResponse.Exception,
                is ApiResponse.Error ->
                    sharedViewModel.uiState.networkStatus.set(NetworkStatus.FAILURE)
            }
            // Cleared whatever the outcome of the request.
            sharedViewModel.uiState.loadingMore.set(false)
        }
    }

    /**
     * Asks the refresh use case whether newer data exists, keyed by the last loaded item's uuid.
     * Only a Success whose data is true posts RefreshEvent.Refresh, and nothing is asked while the
     * list is empty.
     */
    fun checkRefresh() {
        if (products.isEmpty()) return

        val key = products.lastOrNull()?.product?.uuid.orEmpty()
        useCaseGroup.refreshUseCase.check(key) {
            if (it is ApiResponse.Success<*> && it.data as Boolean) {
                postEvent(RefreshEvent.Refresh)
            }
        }
    }

    /**
     * Disposes the pending loads and the favorite bus subscription when the view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        favoriteDisposable.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        // Unregisters this view model from the log service when the view detaches.
        logService.unregister(this)
    }

    interface ViewModelMarker

    companion object {
        /**
         * The loadingMore flag picks the path. While it is set, rows are appended with the current
         * product count as offset; otherwise a fresh log starts at offset 0.
         */
        private fun logImpressions(
            model: RealtimePurchaseViewModel,
            list: List<ProductsResponse>?
        ) {
            if (model.sharedViewModel.uiState.loadingMore.get()) {
                model.logService.impressionLogger.value.append(
                    model.logService.buildProductLogs(
                        list.orEmpty(),
                        model.products.size
                    )
                )
            } else {
                model.logService.impressionLogger.value.log(
                    model.logService.buildProductLogs(
                        list.orEmpty(),
                        0
                    )
                )
            }
        }
    }
}
