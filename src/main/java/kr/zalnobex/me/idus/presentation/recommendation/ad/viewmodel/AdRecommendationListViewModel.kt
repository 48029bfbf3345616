/*
 * Drives a paged list of ad-recommended products for one recommendation kind, picked by a type
 * string. reload fetches the first page and loadNextPage fetches later ones, both through the use
 * case that matches the type. Each result goes to onRecommendResult, which updates the shared
 * cursor, seed ids, impression log and item list, then sends the list to the view. List events
 * from the view start paging or reloading, and a product's favourite toggle goes to the wishlist
 * controller unless the user is a guest.
 */
package kr.zalnobex.me.idus.presentation.recommendation.ad.viewmodel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.recommend.ad.cart.AdCartRecommendRequest
import kr.zalnobex.me.idus.api.model.recommend.ad.newproduct.AdNewProductRecommendRequest
import kr.zalnobex.me.idus.api.model.recommend.ad.session.AdSessionRecommendRequest
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.recommendation.ad.enums.AdRecommendationType

import app.util3.setFalse
import app.util3.setTrue

import app.event4.FavoriteStatusChanged

import sale.bus.EventBus

import app.dratarex.AdUseCases

import app.product.ui.ProductEvent
import app.product.ui.ProductItemStateFactory

import app.recommendation.badge.ProductItemViewModel

import ad.tracking.AdRecommendationTracker

import category.shop.section.ShopSection.ShopSectionItem.ShopSectionHeader
import category.shop.section.ShopSection.ShopSectionItem.ShopSectionDivider
import category.shop.section.ShopSection.ShopSectionItem.ShopSectionFooter
import category.shop.section.ShopSection.ShopSectionEmpty
import category.shop.section.ShopSection.ShopSectionList

import app.util.Result2 as Result

import app.event3.BaseEventViewModel

import entity.BaseState
import entity.UiEvent

import loadmore.LoadMoreItem

import app.logging2.AppLog

import app.recommendation.state.ArtistProductFlags

import session.UserSession

import result.ApiResult

import app.recommend2.AdCartRecommendLoader
import app.recommend2.AdNewProductRecommendLoader
import app.recommend2.AdSessionRecommendLoader
import app.recommend2.WeldaTroLoader
import app.wiring2.WishlistController
import functions.Callback

/**
 * The type string must match an AdRecommendationType constant name exactly, or no request is ever
 * made.
 */
class AdRecommendationListViewModel(
    val adRecommendationType: String,
    val logService: AdRecommendationTracker,
    val categoryId: String?,
    val cartProductIds: List<String>?,
    val useCaseGroup: AdUseCases
) : BaseEventViewModel() {

    /**
     * Builds the view model from everything except the use cases, so a creator has to supply those
     * itself.
     */
    interface AdRecommendationListViewModelFactory {
        fun create(
            adRecommendationType: String,
            categoryId: String?,
            cartProductIds: ArrayList<String>?,
            logService: AdRecommendationTracker
        ): AdRecommendationListViewModel
    }

    /**
     * Null until a page arrives and again after reload; loadNextPage does nothing while this or
     * its next value is null.
     */
    var cursor: PaginationCursor? = null
    /**
     * The seed id list from the latest response, sent back with later SESSION and NEW_PRODUCT
     * requests.
     */
    var productIds: List<String>? = null

    /**
     * The handler does nothing with each event; the subscription is kept so onClear can dispose
     * it.
     */
    val productFavorite = EventBus.observe(FavoriteStatusChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ }, AppLog::e)
    @JvmField val uiState = ArtistProductFlags()
    val compositeDisposable = CompositeDisposable()
    /**
     * Held apart from compositeDisposable so that clearing it before each page load does not
     * cancel pending wishlist calls.
     */
    private val wishlistDisposable = CompositeDisposable()
    val loadingItem = LoadMoreItem(this)
    /**
     * Holds product item view models and, at the end only, loadingItem while more pages exist; the
     * whole list is sent with each update.
     */
    val items = ArrayList<Any>()

    init {
        // The tracker is given this view model when it is built, before any page loads.
        logService.attach(this)
    }

    fun loadNextPage() {
        val currentCursor = cursor ?: return
        val next = currentCursor.next ?: return
        // Raising this flag first makes onRecommendResult append the page and add impressions
        // instead of replacing them.
        uiState.isLoadingMore.setTrue()
        // Cancels any request still running so that two pages cannot arrive out of order.
        compositeDisposable.clear()

        // An unknown name becomes null and falls through to the empty else branch.
        val type = try { AdRecommendationType.valueOf(adRecommendationType) } catch (e: Exception) { null }
        when (type) {
            AdRecommendationType.SESSION -> {
                useCaseGroup.sessionProductListUseCase.fetch(
                    AdSessionRecommendRequest(productIds, next),
                    compositeDisposable,
                    this::onRecommendResult
                )
            }
            AdRecommendationType.PDP_RELATED -> {
                useCaseGroup.pdpRelatedProductListUseCase.load(
                    next,
                    categoryId.orEmpty(),
                    compositeDisposable,
                    this::onRecommendResult
                )
            }
            AdRecommendationType.CART_RELATED -> {
                useCaseGroup.cartRelatedProductListUseCase.fetch(
                    AdCartRecommendRequest(cartProductIds, next),
                    compositeDisposable,
                    this::onRecommendResult
                )
            }
            AdRecommendationType.NEW_PRODUCT -> {
                useCaseGroup.newProductListUseCase.load(
                    false,
                    AdNewProductRecommendRequest(productIds, next),
                    compositeDisposable,
                    this::onRecommendResult
                )
            }
            else -> {}
        }
    }

    /** A result delivered in the api's form: only a success carries a page, anything else is handled as a failed load. */
    fun handleResponse(response: ApiResult<*>) =
        onRecommendResult(if (response is ApiResult.Success) Result.Success(response.data) else Result.Empty<WeldaTroResponse>())

    /**
     * A result already in the shared form is passed straight on.
     */
    fun handleResponse(response: Result<*>) = onRecommendResult(response)

    /**
     * The common end point of every page request, for both first and later pages.
     */
    fun onRecommendResult(response: Result<*>) {
        when (response) {
            is Result.Success -> {
                // A success is assumed to wrap a WeldaTroResponse; any other value makes this cast
                // throw.
                val recommendResponse = response.value as WeldaTroResponse
                uiState.networkStatus.set(NetworkStatus.SUCCESS)
                // Takes the trailing loading item off first, so items.size below counts only
                // products already shown.
                items.remove(loadingItem)

                uiState.title.set(recommendResponse.title)
                val products = recommendResponse.items
                val cursor = recommendResponse.paginationCursor
                // Kept even when next is null, so loadNextPage then stops at its null check.
                this.cursor = cursor
                productIds = recommendResponse.seedUuidList

                // load more 로직이면 이전 아이템 리스트 크기를 기준으로 impression param을 결정하고,
                // refresh 로직이면 초기 index를 기준으로 impression param을 결정한다.
                if (uiState.isLoadingMore.get()) {
                    logService.logger.value.addObjects(
                        AdRecommendationTracker.toProductJsonList(products ?: listOf(), items.size)
                    )
                } else {
                    logService.logger.value.replaceObjects(
                        AdRecommendationTracker.toProductJsonList(products?: listOf(), 0)
                    )
                }

                // Indices go on from the current size: with 20 products shown, the new page's
                // items get 20, 21 and so on, matching the impression offset above.
                val productsToAdd = products?.mapIndexed { index, productResponse ->
                    ProductItemViewModel(
                        ProductItemStateFactory.createItemState(
                            productResponse,
                            index + items.size,
                            eventNotifier = this
                        )
                    )
                } ?: listOf()
                items.addAll(productsToAdd)

                // The loading item goes back only when the server gives a next cursor, so the last
                // page ends without it.
                if (cursor?.next != null) {
                    items.add(loadingItem)
                }
                loadingItem.loading.setFalse()
                // Sent for every success, including an empty page.
                sendEvent(ShopSectionList(items))
            }
            else -> {
                if (uiState.isLoadingMore.get()) {
                    // A failed later page keeps the items already shown and only marks the loading
                    // item, while a failed first page sets the whole screen to FAILURE.
                    loadingItem.loading.setTrue()
                } else {
                    uiState.networkStatus.set(NetworkStatus.FAILURE)
                }
            }
        }
        // Both flags are lowered after success and failure alike, so the next call starts from a
        // clean state.
        uiState.isLoadingMore.setFalse()
        uiState.refreshing.setFalse()
    }

    /**
     * Disposes rather than clears, so none of these containers can take new work afterwards.
     */
    override fun onClear() {
        compositeDisposable.dispose()
        wishlistDisposable.dispose()
        productFavorite.dispose()
    }

    override fun onBeforeEntityAdded(entity: BaseState) {
        if (entity is ShopSectionHeader) {
            // The flag is lowered before asking for the next page; if loadNextPage finds no cursor
            // it returns and the flag stays down.
            loadingItem.loading.setFalse()
            loadNextPage()
        }
        // The list binding posts the divider on pull-to-refresh and the footer from the retry layout; both reload the first page.
        if (entity is ShopSectionDivider || entity is ShopSectionFooter) {
            // reload drops all items and state, so a refresh always starts again at page one.
            reload()
        }
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ProductEvent.ItemSelected -> {
                val itemViewModel = entity.item
                // Creates and stores a session when none exists, so the user info lookup always
                // gets a session object.
                var session = UserSession.instance
                if (session == null) {
                    session = UserSession()
                    UserSession.instance = session
                }
                // If the user info or its uuid cannot be read, the uuid becomes blank and is
                // handled as a guest.
                val userInfo = UserSession.getUserInfo(session)
                val uuid = try {
                    userInfo?.uuid ?: ""
                } catch (e: Exception) {
                    ""
                }
                // 비회원이 관심 표시를 클릭한 경우
                if (uuid == "" || uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5") {
                    // Guests get this event instead of a wishlist call, and the method stops here.
                    sendEvent(ShopSectionEmpty)
                    return
                }
                // The state at tap time is captured once, so the callback sets the reverse of it
                // and does not read the observable again.
                val isSelected = itemViewModel.isSelectedObservable.get()
                useCaseGroup.favoriteUseCase.addToWishlist(
                    wishlistDisposable,
                    itemViewModel.productResponse.uuid,
                    object : Callback { override fun invoke(p1: Any?): Any? = itemViewModel.isSelectedObservable.set(!isSelected) },
                    isSelected
                )
            }
        }
    }

    /**
     * Resets paging, loading flags and items before asking for the first page, so a result from an
     * earlier request cannot mix in.
     */
    fun reload() {
        uiState.networkStatus.set(NetworkStatus.LOADING)
        uiState.isLoadingMore.setFalse()
        loadingItem.loading.setFalse()
        compositeDisposable.clear()
        // Cleared before the requests are built, so NEW_PRODUCT's first page is always sent with
        // null seed ids.
        productIds = null
        cursor = null
        items.clear()

        val type = try { AdRecommendationType.valueOf(adRecommendationType) } catch (e: Exception) { null }
        when (type) {
            AdRecommendationType.SESSION -> {
                useCaseGroup.sessionProductListUseCase.fetch(
                    AdSessionRecommendRequest(),
                    compositeDisposable
                ) { response -> onRecommendResult(response) }
            }
            AdRecommendationType.PDP_RELATED -> {
                useCaseGroup.pdpRelatedProductListUseCase.load(
                    "",
                    categoryId.orEmpty(),
                    compositeDisposable
                ) { response -> onRecommendResult(response) }
            }
            AdRecommendationType.CART_RELATED -> {
                useCaseGroup.cartRelatedProductListUseCase.fetch(
                    AdCartRecommendRequest(cartProductIds),
                    compositeDisposable
                ) { response -> onRecommendResult(response) }
            }
            AdRecommendationType.NEW_PRODUCT -> {
                // Passes true here, where loadNextPage passes false for later pages.
                useCaseGroup.newProductListUseCase.load(
                    true,
                    AdNewProductRecommendRequest(productIds),
                    compositeDisposable
                ) { response -> onRecommendResult(response) }
            }
            else -> {}
        }
    }
}

// AdUseCases keeps its use cases untyped; these read them as the loaders its typed constructor takes.
private val AdUseCases.sessionProductListUseCase get() = getAdSessionProductListUseCase as AdSessionRecommendLoader
/**
 * Each getter casts on every read, so a use case of another type throws a ClassCastException when
 * it is first used.
 */
private val AdUseCases.pdpRelatedProductListUseCase get() = getAdPdpRelatedProductListUseCase as WeldaTroLoader
private val AdUseCases.cartRelatedProductListUseCase get() = getAdCartRelatedProductListUseCase as AdCartRecommendLoader
private val AdUseCases.newProductListUseCase get() = getAdNewProductListUseCase as AdNewProductRecommendLoader
/**
 * Used only for the favourite toggle in onBeforeEntityUpdated.
 */
private val AdUseCases.favoriteUseCase get() = updateFavoriteUseCase as WishlistController
