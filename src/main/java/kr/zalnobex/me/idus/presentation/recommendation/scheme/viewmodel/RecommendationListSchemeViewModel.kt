/*
 * Loads and pages the recommendation list for one product, builds the header product card, and
 * toggles favourites for grid items. refresh clears all list state and starts two requests on
 * compositeDisposable: the first recommendation page and the header product. loadNextPage follows
 * paginationCursor.next on pageDisposables, and each page is appended to the shared items list,
 * with the load-more row last while another page exists. Results go out through onEntityAdded,
 * which the activity observes. Every FavoriteStatusChanged on the event bus triggers a full
 * refresh, and disposeAll ends the bus subscription and both disposable containers.
 */
package kr.zalnobex.me.idus.presentation.recommendation.scheme.viewmodel

import androidx.databinding.ObservableField
import sale.bus.EventBus
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event4.FavoriteStatusChanged
import app.event3.BaseEventViewModel
import app.result5.BaseState
import app.result5.UiEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.api.model.recommend.SingleWeldaTroResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeActivity.Companion.DEFAULT_INDEX
import state.view.ViewState
import loadmore.LoadMoreItemViewModel
import app.logging2.AppLog
import app.product.ui.ProductEvent
import app.product.ui.ProductItemStateFactory
import recommendation.badge.RecommendationBadgeItemViewModel
import recommendusecase.GetAdRecommendsUseCase
import recommendusecase.GetNextAdRecommendsUseCase
import recommendusecase.getAdRecommends
import recommendusecase.getProductInformation
import recommendusecase.getNextAdRecommends
import app.recommendation.scheme.SchemeItem
import session.UserSession
import app.product.recommend.ProductRecommendTracker
import app.home.survey.UseCaseSet
import app.util3.setFalse
import app.recommend.RecommendViewState
import app.wiring2.WishlistController
import functions.Callback

class RecommendationListSchemeViewModel @AssistedInject constructor(
    // Request
    @Assisted val productUuid: String,
    @Assisted isRefreshing: Boolean,
    // Tracking Class
    @Assisted private val logService: ProductRecommendTracker,
    private val useCaseGroup: UseCaseSet
) : BaseEventViewModel() {

    /**
     * Null before the first page and after each refresh, so loadNextPage does nothing until a page
     * has arrived.
     */
    var paginationCursor: PaginationCursor? = null

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted productUuid: String,
            @Assisted isRefreshing: Boolean,
            logService: ProductRecommendTracker
        ):
                RecommendationListSchemeViewModel
    }

    /**
     * Subscribed at construction; events are handled on the main thread.
     */
    private val productFavorite = EventBus.observe<FavoriteStatusChanged>()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ event ->
            refresh()
        }, AppLog::logError)

    val viewState: ObservableField<SchemeItem> = ObservableField()

    /**
     * The refreshing flag starts from the assisted argument and is sent with every first-page
     * request.
     */
    val state = RecommendViewState().apply {
        refreshing.set(isRefreshing)
    }

    val loadMoreItem = LoadMoreItemViewModel(this)

    /**
     * Product item view models, possibly followed by loadMoreItem; this same list instance goes
     * into every ItemsState.
     */
    val items = ArrayList<Any>()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept apart so a new page request can cancel the previous one without touching the refresh
     * requests.
     */
    private val pageDisposables = CompositeDisposable()

    init {
        logService.attach(this)
    }

    /**리스트가 가진 아이템들 clear하고 새로 로드함.*/
    fun refresh() {
        state.status.set(NetworkStatus.LOADING)

        loadMoreItem.isOnError.setFalse()
        // Clearing disposes requests from an earlier refresh, so their late responses cannot write
        // into the cleared list.
        compositeDisposable.clear()
        pageDisposables.clear()
        items.clear()
        paginationCursor = null

        state.status.set(NetworkStatus.LOADING)

        compositeDisposable.add(
            (useCaseGroup.first as GetAdRecommendsUseCase)
                .getAdRecommends(productUuid, state.refreshing.get()) {
                    // The Available state is emitted only after the first page has been added.
                    onRecommendResponse(it)
                    onEntityAdded(ViewState.Available)
                }
        )
        // The header's product card (viewState): the product the list is recommended for.
        compositeDisposable.add(
            (useCaseGroup.first as GetAdRecommendsUseCase)
                .getProductInformation(productUuid, ::onProductInformation) { error ->
                    AppLog.logError(error)
                    state.status.set(NetworkStatus.FAILURE)
                }
        )
    }

    /** Shows the product the list is for in the header card (its ad info icon when it is an ad) and ends the loading message. */
    fun onProductInformation(response: SingleWeldaTroResponse) {
        // A null item leaves the header unchanged but still ends loading; a null isAdUnit counts
        // as false.
        response.item?.let { product ->
            viewState.set(SchemeItem(ProductItemStateFactory.createItemState(product, DEFAULT_INDEX, eventNotifier = this), response.isAdUnit == true))
        }
        state.status.set(NetworkStatus.SUCCESS)
    }

    fun loadNextPage() {
        paginationCursor?.next?.let { nextCursor ->
            state.hasMore.set(true)

            // Only one page request is in flight at a time; the previous one is disposed.
            pageDisposables.clear()

            pageDisposables.add(
                (useCaseGroup.second as GetNextAdRecommendsUseCase)
                    .getNextAdRecommends(nextCursor, productUuid) { onRecommendResponse(it) }
            )
        }
    }

    fun onRecommendResponse(response: WeldaTroResponse) {
        paginationCursor = response.paginationCursor
        // The load-more row is removed first so that new products follow the existing ones, and it
        // is re-added below if needed.
        items.remove(loadMoreItem)

        // Positions continue from the current count: with 20 products already listed, the new item
        // at index 0 gets position 20.
        val itemStates = response.items?.mapIndexed { index, item ->
            RecommendationBadgeItemViewModel(
                ProductItemStateFactory.createItemState(
                    item,
                    items.size + index,
                    eventNotifier = this
                )
            )
        }

        // A null item list adds nothing, but an updated state is still emitted.
        items.addAll(itemStates ?: emptyList())
        if (paginationCursor?.next != null)
            items += loadMoreItem

        loadMoreItem.isOnError.setFalse()

        onEntityAdded(ViewState.ItemsState(items))
    }

    /**
     * 상품 아이템 노출 로그
     */
    fun showProducts(products: List<ProductsResponse>) {
        // hasMore is set once loadNextPage has run. From then on, logs are appended starting at
        // the current item count; before that, they replace the earlier set starting at
        // DEFAULT_INDEX.
        if (state.hasMore.get()) {
            val startIndex = items.size
            logService.impressionObservable.addObjects(logService.buildProductLogs(products, startIndex))
        } else {
            logService.impressionObservable.replaceObjects(logService.buildProductLogs(products, DEFAULT_INDEX))
        }
    }

    override fun disposeAll() {
        // Once disposed, the RxJava containers dispose anything added to them later.
        if (!productFavorite.isDisposed) {
            productFavorite.dispose()
        }
        compositeDisposable.dispose()
        pageDisposables.dispose()
    }

    override fun onBeforeEntityAdded(item: BaseState) {
        when (item) {
            is ViewState.Failure.FailureNetwork -> {
                loadMoreItem.isOnError.setFalse()
                loadNextPage()
            }
        }
    }

    override fun onBeforeEntityUpdated(update: UiEvent) {
        when (update) {
            is ProductEvent.ItemSelected -> {
                val item = update.item

                val userUuid = UserSession.instance.getUserInfo()?.uuid
                // A missing or empty uuid counts as a guest too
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
                    // Guests trigger a Loading state instead of a wishlist request.
                    onEntityAdded(
                        ViewState.Loading
                    )
                } else {
                    // The pre-toggle value goes out as isWished and is inverted once the callback
                    // runs, so true becomes false. The request sits on compositeDisposable, so a
                    // refresh cancels a pending toggle.
                    val currentState = item.isSelectedObservable.get()
                    (useCaseGroup.third as WishlistController)
                        .addToWishlist(compositeDisposable,
                            productUuid = item.productResponse.uuid,
                            callback = object : Callback {
                                override fun invoke(result: Any?): Any? {
                                    item.isSelectedObservable.set(!currentState)
                                    return null
                                }
                            },
                            isWished = currentState)
                }
            }
        }
    }
}
