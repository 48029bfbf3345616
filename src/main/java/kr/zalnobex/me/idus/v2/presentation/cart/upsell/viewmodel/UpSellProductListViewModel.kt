/*
 * Backs a paged list of one artist's products offered as upsell in the cart. loadProducts asks the
 * artist product use case for the page held in currentPage, turns the answer into
 * UpSellProductItem rows in items and posts them as a ProductsLoaded view state. The header fields
 * are filled once in init, and their c and d flags are cleared whenever a page answer arrives.
 * currentPage, totalPages and refreshing are shared between reset, loadProducts and its callback,
 * and a trailing LoadMoreItem marks that more pages remain. Retry and favorite clicks arrive
 * through onBeforeEntityUpdated.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.upsell.viewmodel

import android.text.SpannableString
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import base.BaseViewModel
import bus.EventBus
import busevent.FavoriteChangedEvent
import com.google.android.gms.internal.ads.se0_2
import favorite.FavoriteEvents
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.api.model.ProductListRequest
import kr.zalnobex.me.idus.v2.presentation.cart.main.view.CartStringResolver
import kr.zalnobex.me.idus.v2.presentation.cart.upsell.log.UpSellLogService
import pointloadmore.LoadMoreItem
import logevent.LogEvent
import mapper.toProductCard
import result.ApiResult
import productitem.UpSellProductItem
import query.FilterParams
import resource.StringProvider
import session.UserSession
import upsellstate.UpSellAction
import upsellstate.UpSellViewState
import usecase.UpSellUseCase
import util.DiscountPriceUtils
import loading.LoadingIndicator

class UpSellProductListViewModel(
    val productListUseCase: UpSellUseCase,
    val artistUuid: String,
    title: String,
    nudgingMessage: CharSequence,
    stringProvider: StringProvider,
    val logService: UpSellLogService
) : BaseViewModel() {

    interface UpSellEvent

    // a: title, b: nudging message, c and d: list state flags
    val headerFields = se0_2(3)

    /**
     * Starts as LOADING; it becomes FAILURE only when a non-refreshing request fails, and SUCCESS
     * on any other answer.
     */
    val networkStatus = ObservableField<NetworkStatus>(NetworkStatus.LOADING)
    /**
     * Holds favorite requests and is disposed only in onCleared.
     */
    val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so each loadProducts can cancel the previous page request
     * without touching favorite calls.
     */
    private val productDisposables = CompositeDisposable()
    /**
     * Stays -1 until a page has loaded, then is taken from the response pagination and compared
     * with currentPage to decide whether the loader row is appended.
     */
    var totalPages = -1
    var currentPage = 1
    /**
     * This is the single loader row. It is removed before each merge and re-added at the end while
     * more pages remain, so it is never duplicated.
     */
    val loadingItem = LoadMoreItem(this)
    /**
     * Base filter entries for every request; the page entry is added to a copy, so it never stays
     * in this set.
     */
    val queryParams = LinkedHashSet<String>()
    val items = ArrayList<Any>()
    /**
     * True when the next request appends a page. It decides between the retry row and full failure
     * on error, and between appending and submitting impression logs. It is cleared after any
     * non-failure answer.
     */
    var refreshing = false

    init {
        logService.observeLogs(this)
        (headerFields.a as ObservableField<Any?>).set(DiscountPriceUtils.format(SpannableString.valueOf(title)))
        (headerFields.b as ObservableField<Any?>).set(
            CartStringResolver.resolveNudgingMessage(stringProvider, nudgingMessage)
        )
    }

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        // Only LogEvent entities go on; the when below handles retry and favorite clicks and
        // ignores the rest.
        if (entity !is LogEvent) return
        when (entity) {
            is UpSellAction.RetryClick -> {
                // Hides the retry control on the loader row before repeating the same page
                // request.
                LoadingIndicator.hide(loadingItem.showRetry)
                loadProducts()
            }
            is FavoriteEvents.FavoriteClick -> {
                // Creates and stores the session singleton on first use, so the user lookup below
                // always has one.
                var session = UserSession.instance
                if (session == null) {
                    session = UserSession()
                    UserSession.instance = session
                }
                val userUuid = UserSession.getUserInfo(session)?.uuid
                // A null or empty uuid, a uuid equal to the fixed constant, or any exception while
                // checking counts as a guest, who is sent to login instead of toggling the
                // favorite.
                val isGuest = try {
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                if (isGuest) {
                    postViewState(UpSellViewState.LoginRequired)
                } else {
                    val item = entity.item
                    with(item) {
                        // The flag is read once before the request and passed to putFavorite. Only
                        // on ApiResult.Success is it negated into the item and broadcast on the
                        // EventBus; a failed request leaves the flag unchanged.
                        val favorite = isFavorite.get()
                        productListUseCase.favoriteUseCase.putFavorite(disposables, product.uuid, {
                            if (it is ApiResult.Success) {
                                isFavorite.set(favorite.not())
                                EventBus.events.onNext(
                                    FavoriteChangedEvent(
                                        favorite.not(),
                                        false,
                                        product.uuid
                                    )
                                )
                            }
                        }, favorite)
                    }
                }
            }
        }
    }

    /**
     * Starts over from page 1: clears rows, shows the c flag, hides retry and requests the first
     * page, while refreshing is left as it is.
     */
    fun reset() {
        totalPages = -1
        currentPage = 1
        items.clear()
        LoadingIndicator.show(headerFields.c as ObservableBoolean)
        LoadingIndicator.hide(loadingItem.showRetry)
        loadProducts()
    }

    fun loadProducts() {
        // Cancels an unfinished page request so only the newest answer updates items.
        productDisposables.clear()
        productListUseCase.artistProductUseCase.getProducts(
            artistUuid,
            ProductListRequest(FilterParams.build(queryParams.toMutableSet().also {
                FilterParams.put(
                    it,
                    "page",
                    "$currentPage"
                )
            })),
            productDisposables
        ) { result ->
            LoadingIndicator.hide(headerFields.c as ObservableBoolean)
            LoadingIndicator.hide(headerFields.d as ObservableBoolean)
            when (result) {
                is ApiResult.Failure -> {
                    if (refreshing) {
                        LoadingIndicator.show(loadingItem.showRetry)
                    } else {
                        networkStatus.set(NetworkStatus.FAILURE)
                    }
                }
                is ApiResult.Success -> {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    // Dropping the loader first keeps items.size equal to the number of product
                    // rows, so new cards get positions that continue from it: with 10 rows loaded,
                    // a page of 5 gets positions 10 to 14.
                    items.remove(loadingItem)
                    val body = result.data
                    val products = body.products
                    val new = products?.mapIndexed { index, productsResponse ->
                        UpSellProductItem(productsResponse.toProductCard(items.size + index, viewModel = this))
                    } ?: listOf()
                    val item = products ?: listOf()
                    // An appended page extends the impression log from the current offset, while a
                    // first page submits it from offset 0.
                    if (refreshing) {
                        logService.impressionLogger.append(logService.toProductLogJson(items.size, item))
                    } else {
                        logService.impressionLogger.submit(logService.toProductLogJson(0, item))
                    }
                    items.addAll(new)
                    totalPages = body.pagination?.totalSize ?: 0
                    currentPage = body.pagination?.currentPage ?: 0
                    // For example, totalPages 3 and currentPage 1 append the loader row, while the
                    // 0 from a missing pagination never does.
                    if (totalPages > currentPage) {
                        items.add(loadingItem)
                    }
                    LoadingIndicator.hide(loadingItem.showRetry)
                    refreshing = false
                    postViewState(UpSellViewState.ProductsLoaded(items))
                }
                else -> {
                    refreshing = false
                    networkStatus.set(NetworkStatus.SUCCESS)
                    items.remove(loadingItem)
                    postViewState(UpSellViewState.ProductsLoaded(items))
                }
            }
        }
    }

    /**
     * Disposing both composites cancels any pending page or favorite request.
     */
    override fun onCleared() {
        disposables.dispose()
        productDisposables.dispose()
    }
}
