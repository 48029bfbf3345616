/*
 * Runs a paged list of real-time review products. load() clears the list and fetches the first
 * page, and loadMore() fetches the page named by the stored cursor. Both pass their result to
 * handleResponse, which stores the next cursor, logs impressions, turns products into items with
 * running positions and emits the whole list. Loading and network flags live in the shared view
 * model's state. toggleFavorite calls the put-favorite use case and broadcasts a
 * FavoriteChangeEvent on the EventBus, and the init subscription applies such events to the
 * matching item whenever isInitiatedFromOutside is false.
 */
package kr.zalnobex.me.idus.v2.presentation.home.realtime.review.viewmodel

import androidx.datastore.preferences.protobuf.q

import base.BaseViewModel

import bus.EventBus

import entity.ViewEntity

import favorite.FavoriteChangeEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.api.model.PaginationCursor
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.v2.presentation.home.realtime.review.log.RealtimeReviewLogService

import productitem.ProductItem
import productitem.ProductItemEvent

import realtimereview.RealtimeReviewEvent

import api.ApiResponse

import shared.RealtimeReviewSharedViewModel

import usecase.RealtimeReviewUseCaseGroup

import user.UserSession

class RealtimeReviewViewModel(
    private val logService: RealtimeReviewLogService,
    private val sharedViewModel: RealtimeReviewSharedViewModel,
    private val useCaseGroup: RealtimeReviewUseCaseGroup
) : BaseViewModel() {

    /** Builds the view model with the tab's log service and shared view model. */
    interface Factory {
        fun create(logService: RealtimeReviewLogService, sharedViewModel: RealtimeReviewSharedViewModel): RealtimeReviewViewModel
    }

    /**
     * Cursor from the last successful page. It is null before the first response and after load()
     * resets it, and loadMore does nothing while it or its next is null.
     */
    private var nextCursor: PaginationCursor? = null
    private val compositeDisposable = CompositeDisposable()
    private val favoriteDisposable: Disposable

    /**
     * Items from every page fetched since the last load(), built by product.q in handleResponse.
     * The same list is emitted in every UpdateItems event.
     */
    private val reviewItems = arrayListOf<Any>()

    init {
        // This subscription lasts as long as the view model and is disposed in onCleared, next to
        // the paging requests.
        favoriteDisposable = EventBus.listen(FavoriteChangeEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (event.isInitiatedFromOutside.not()) {
                    // Only the first item whose detail uuid equals the event's targetId is
                    // updated.
                    reviewItems.firstOrNull { (it as ProductItem).detail.uuid == event.targetId }?.let { item ->
                        (item as ProductItem).isFavorite.set(event.isFollowing)
                    }
                }
            }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        favoriteDisposable.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        logService.register(this)
    }

    override fun toggleFavorite(entity: ViewEntity) {
        (entity as? ProductItemEvent.FavoriteClick)?.let { item ->
            val uuid = UserSession.getUserInfo(UserSession.getInstance())?.uuid
            // Without a user uuid, or with the guest uuid, ask for a login instead
            val isGuest = try {
                // A null or empty uuid, or one equal to this fixed value, counts as a guest. Any
                // exception during the check also counts as a guest.
                if (uuid.isNullOrEmpty()) true else uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
            } catch (e: Exception) {
                true
            }
            if (isGuest) {
                emitEvent(RealtimeReviewEvent.RequireLogin)
                return
            }

            val product = item.productItem
            // The favorite state is read before the request, so the success handler flips this
            // snapshot rather than the value at response time.
            val isFollowing = product.isFavorite.get()

            useCaseGroup.putFavoriteUseCase.execute(
                itemId = product.detail.uuid,
                doOnSuccess = { response ->
                    if (response is ApiResponse.Success) {
                        // The item is flipped only on ApiResponse.Success. The broadcast event has
                        // isInitiatedFromOutside = false, so this view model's own listener
                        // receives it too.
                        product.isFavorite.set(isFollowing.not() ?: false)
                        EventBus.subject.onNext(
                            FavoriteChangeEvent(
                                isFollowing.not() ?: false,
                                isInitiatedFromOutside = false,
                                targetId = product.detail.uuid
                            )
                        )
                    }
                },
                isFollowing = isFollowing ?: false
            )
        }
    }

    fun loadMore() {
        nextCursor?.next?.let { nextCursor ->
            sharedViewModel.state.isLoadingMore.set(true)
            // Marks loading before the request. isLoadingMore stays true until after
            // handleResponse, so logImpressions appends rather than submits.
            sharedViewModel.state.networkStatus.k(NetworkStatus.LOADING)
            useCaseGroup.getRealtimeReviewsUseCase.execute(nextCursor, compositeDisposable) { refreshResponse ->
                handleResponse(refreshResponse)
                sharedViewModel.state.isLoadingMore.set(false)
            }
        }
    }

    fun load() {
        // Resetting the cursor first makes nextCursor?.next null below, which requests the first
        // page.
        reviewItems.clear()
        nextCursor = null

        sharedViewModel.state.networkStatus.k(NetworkStatus.LOADING)
        useCaseGroup.getRealtimeReviewsUseCase.execute(nextCursor?.next, compositeDisposable) { refreshResponse ->
            handleResponse(refreshResponse, isRefresh = true)
            // The refresh flag is cleared after handling, whether the response succeeded or
            // failed.
            sharedViewModel.state.isRefreshing.set(false)
        }
    }

    private fun logImpressions(list: List<ProductsResponse>?) {
        with(logService) {
            // A first page submits impressions from position 0. A load-more appends from
            // reviewItems.size, which still counts only earlier items because this runs before
            // addAll.
            if (sharedViewModel.state.isLoadingMore.get().not()) {
                impressionLogger.submitImpressions(buildProductLogs(list.orEmpty(), 0))
            } else {
                impressionLogger.appendImpressions(buildProductLogs(list.orEmpty(), reviewItems.size))
            }
        }
    }

    private fun handleResponse(
        updateResponse: ApiResponse<*>,
        isRefresh: Boolean = false,
    ) {
        when (updateResponse) {
            is ApiResponse.Success -> {
                val response = updateResponse.data as Items<ProductsResponse>
                sharedViewModel.state.networkStatus.k(NetworkStatus.SUCCESS)

                nextCursor = response.cursor
                logImpressions(response.list)
                // When loading more, positions continue after the items already shown
                val newItems = response.list
                    ?.mapIndexed { index, product ->
                        product.q(
                            position = index + (if (isRefresh) 0 else reviewItems.size),
                            followStorage = sharedViewModel.state.followStorage,
                            shouldShowImpression = true,
                            dataSource = this@RealtimeReviewViewModel
                        )
                    }
                    .orEmpty()

                reviewItems.addAll(newItems)
                emitEvent(RealtimeReviewEvent.UpdateItems(reviewItems))
            }

            is ApiResponse.Error, is ApiResponse.Failure -> {
                // On error or failure only the status changes, and the items and cursor are kept.
                sharedViewModel.state.networkStatus.k(NetworkStatus.FAILURE)
            }
        }
    }
}
