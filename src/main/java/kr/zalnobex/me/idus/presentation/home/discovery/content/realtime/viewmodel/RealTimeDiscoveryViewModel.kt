/*
 * Drives the real-time purchase list. Each page from the review loader becomes a subtitle row,
 * product rows and an optional load-more row, posted as one list. refresh, loadData and loadMore
 * fetch with the stored cursor and pass successful responses to onProductsLoaded, which also
 * records the refresh time and updates impression logs. reset clears everything and reloads, and
 * refresh taps go through it. Row taps arrive in onBeforeEntityUpdated to open details, ask for
 * login or toggle wishlist state. A bus subscription keeps favorite flags current until onCleared
 * disposes it.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.viewmodel

import android.text.SpannableStringBuilder
import androidx.lifecycle.viewModelScope
import app.model.DecoratedStringFormatter
import app.result5.UiEvent
import sale.bus.EventBus as RxBus
import app.util3.getBooleanValue
import app.util3.setFalse
import app.util3.setTrue
import app.event4.FavoriteStatusChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.main.discovery.RealTimeDiscoveryProductResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.logging2.AppLog
import app.product.state.ProductAction
import app.product.state.ScreenState
import realtimediscovery.RealTimeDiscoveryItem
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.log.RealTimeDiscoveryLogService
import realtimeobservables.RealTimeDiscoveryObservables
import discovery.realtime.RealTimeItem
import realtimesubtitle.RealTimeSubtitleItem
import app.home.survey.ObjectHolder as RealTimeDiscoveryUseCase
import home.discovery3.ReviewLoader
import app.wiring2.WishlistController
import app.util.Result2
import app.util3.toBooleanOrFalse
import functions.Callback
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.item.RealTimeDiscoveryLoadMoreItem
import app.resources.ResourceStringProvider
import user.session.UserSession as UserInfoManager
import app.event3.BaseEventViewModel
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import loading.LoadingIndicator
import entity.ViewEntity
import result.ApiResult
import busevent.FavoriteChangedEvent
import user.session.UserSession

class RealTimeDiscoveryViewModel(
    private val logService: RealTimeDiscoveryLogService,
    private val useCase: RealTimeDiscoveryUseCase,
    private val stringProvider: ResourceStringProvider
) : BaseEventViewModel() {

    interface Factory {
        fun create(logService: RealTimeDiscoveryLogService): RealTimeDiscoveryViewModel
    }

    /**
     * Time in milliseconds of the last successful page load. hideRefreshNudging sets it back to 0.
     */
    var lastRefreshTime = 0L

    /**
     * Cursor of the next page. It is null when paging has ended or after reset.
     */
    var nextCursor: String? = null

    /**
     * Guards loadMore against overlapping page requests. The load callback clears it whatever the
     * result.
     */
    private var loadingMore = false

    private val disposables = CompositeDisposable()

    val uiState = RealTimeDiscoveryObservables(1)

    /**
     * Single load-more row instance, removed and re-appended by identity on each load.
     */
    val loadMoreItem = RealTimeDiscoveryLoadMoreItem(this)

    val viewItems = ArrayList<RealTimeDiscoveryItem>()

    /**
     * Applies favorite changes from the bus on the main thread to every product row whose title
     * equals the event's uuid. Errors are sent to the log.
     */
    private val productFavorite: Disposable = RxBus.listen(FavoriteStatusChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ event ->
            getProductItems()
                .filter { it.title == event.uuid }
                .forEach { it.observableSelected.set(event.isFavorite) }
        }, AppLog::e)

    init {
        logService.attach(this)
    }

    /**
     * Acts only while the nudge is visible. It zeroes lastRefreshTime and waits two seconds in
     * viewModelScope. It then posts RefreshNudgingHidden only if the nudge is still showing, and
     * hides the nudge either way.
     */
    fun hideRefreshNudging() {
        if (uiState.refreshNudgingVisible.get()) {
            viewModelScope.launch {
                lastRefreshTime = 0L
                delay(2000L)
                if (uiState.refreshNudgingVisible.get()) {
                    postState(ScreenState.RefreshNudgingHidden)
                }
                uiState.refreshNudgingVisible.set(false)
            }
        }
    }

    /**
     * Loads with the current cursor as a first page. Any result ends the loading state; success
     * rebuilds the rows and failure sets the status to FAILURE.
     */
    fun refresh() {
        uiState.loadingVisible.setTrue()
        (useCase.first as ReviewLoader).load(nextCursor, disposables) {
            uiState.loadingVisible.setFalse()
            if (it is Result2.Success<*>) onProductsLoaded(it.value as RealTimeDiscoveryProductResponse, false)
            else if (it is Result2.Failure<*>) uiState.status.set(NetworkStatus.FAILURE)
        }
    }

    /**
     * Skips when there is no next page or when a page is in flight. A failed page is ignored apart
     * from clearing the in-flight flag, so a later tap can retry.
     */
    fun loadMore() {
        val nextCursor = this.nextCursor ?: return
        if (loadingMore) return
        loadingMore = true
        (useCase.first as ReviewLoader).load(nextCursor, disposables) {
            loadingMore = false
            if (it is Result2.Success<*>) onProductsLoaded(it.value as RealTimeDiscoveryProductResponse, true)
        }
    }

    /**
     * Clears the rows, cursor and nudge, and posts Cleared so the view empties, then reloads. The
     * cursor is nulled before refresh, so the load starts from the first page.
     */
    fun reset() {
        uiState.loadingVisible.setTrue()
        uiState.refreshNudgingVisible.set(false)
        viewItems.clear()
        nextCursor = null
        loadMoreItem.loading.setFalse()
        postState(ScreenState.Cleared)
        refresh()
    }

    fun onProductsLoaded(
        response: RealTimeDiscoveryProductResponse,
        isLoadMore: Boolean
    ) {
        uiState.status.set(NetworkStatus.SUCCESS)
        // Removes the load-more row so that it can be appended again after the new rows.
        viewItems.remove(loadMoreItem)

        // Positions continue from the products already listed; for example, 15 existing products
        // give the next page positions from 15 upward.
        val startPosition = getProductItems().size
        val productResponse = response.item
        val newItems = ArrayList<RealTimeDiscoveryItem>()
        // Only a first page gets the subtitle, showing the server's lastUpdatedDate or an empty
        // string.
        if (!isLoadMore) {
            val time = productResponse.lastUpdatedDate.orEmpty()
            newItems.add(
                RealTimeSubtitleItem(
                    stringProvider.getString(R.string.main_tab_realtime_purchase_subtitle),
                    time
                )
            )
        }
        newItems.addAll(productResponse.products.orEmpty().mapIndexed { index, item ->
            RealTimeItem(
                startPosition + index,
                item.uuid.orEmpty(),
                item.thumbImageUrl.orEmpty(),
                item.artistName.orEmpty(),
                item.name.orEmpty(),
                item.socialProofBadge.orEmpty().let { nudging ->
                    SpannableStringBuilder().also {
                        nudging.joinTo(
                            it,
                            " ",
                            transform = DecoratedStringFormatter(false)
                        )
                    }
                },
                item.review?.count,
                item.review?.rate?.toString().orEmpty(),
                item.review?.contents.orEmpty(),
                item.isFavorite.toBooleanOrFalse(),
                item.logProperty.orEmpty(),
                this
            )
        })
        viewItems.addAll(newItems)

        // No cursor or no next value ends paging and leaves the load-more row out.
        val next = response.paginationCursor?.next
        nextCursor = next
        if (next != null) {
            viewItems.add(loadMoreItem)
        }

        loadMoreItem.loading.setFalse()

        postState(ScreenState.Loaded(viewItems))

        // Recorded after every successful page, next pages included.
        lastRefreshTime = System.currentTimeMillis()

        // Next pages append impression logs and return early, while a first page replaces them
        // from offset 0.
        val items = getProductItems()
        if (isLoadMore) {
            logService.impressionLogger.appendItems(logService.buildProductLogs(items, getProductItems().size))
            return
        }
        logService.impressionLogger.setLogItems(logService.buildProductLogs(items, 0))
    }

    override fun onCleared() {
        disposables.dispose()
        productFavorite.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            // The generated binding's refresh tap sends ClearCart (the logger's "refresh" click).
            is ProductAction.Refresh, ProductAction.ClearCart -> {
                // Starts over from the first page through reset.
                reset()
            }
            is ProductAction.RemoveProduct -> {
                val product = entity.product
                val userId = UserInfoManager.getInstance().getUserInfo()?.uuid
                // A missing, empty or guest id counts as logged out
                val isLoggedOut = try {
                    if (userId != null && "" != userId) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                // Guests are asked to log in, and everyone else toggles the wishlist.
                if (isLoggedOut) {
                    postState(ScreenState.RequireLogin)
                } else {
                    // Sends the prior state to the controller. Only a successful result flips the
                    // row to the opposite state.
                    val isFavorite = product.observableSelected.get()
                    (useCase.second as WishlistController).addToWishlist(
                        disposables,
                        product.title,
                        object : Callback { override fun invoke(result: Any?) = if (result is Result2.Success<*>) product.observableSelected.set(!isFavorite) else Unit },
                        isFavorite
                    )
                }
            }
            is ProductAction.AddProduct -> {
                // Opens the product detail for the row's title.
                postState(ScreenState.OpenProductDetail(entity.product.title))
            }
            is ProductAction.LoadMoreClick -> {
                // Clears the row's loading flag, then requests the next page, which loadMore may
                // still skip.
                loadMoreItem.loading.setFalse()
                loadMore()
            }
        }
    }

    /**
     * Builds a new list of only the product rows on every call, leaving viewItems untouched.
     */
    fun getProductItems(): ArrayList<RealTimeItem> {
        return viewItems.filterIsInstanceTo(ArrayList())
    }

	private var lastUpdateTime: Long = 0

	/**
	 * Fetches a first page like refresh does, but drives the loading state through
	 * LoadingIndicator. A result that is neither success nor failure sets the status to SUCCESS.
	 */
	fun loadData() {
		LoadingIndicator.show(uiState.loadingVisible)
		(useCase.first as ReviewLoader).load(nextCursor, disposables) { result ->
			LoadingIndicator.hide(uiState.loadingVisible)

			when (result) {
				is Result2.Success<*> -> onProductsLoaded(result.value as RealTimeDiscoveryProductResponse, false)

				is Result2.Failure<*> -> uiState.status.set(NetworkStatus.FAILURE)

				else -> uiState.status.set(NetworkStatus.SUCCESS)
			}
		}
	}
}
