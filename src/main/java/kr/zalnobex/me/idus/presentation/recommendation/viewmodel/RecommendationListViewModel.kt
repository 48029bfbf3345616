/*
 * Loads recommended products page by page and accumulates them for the list screen. Assisted
 * injection supplies the logger, type, title, base uuids and category shop id, while the use cases
 * and string provider come from the graph. `loadPage` picks a use case by `RecommendationType`,
 * and every result funnels into `handleProductsResult`. That method appends to `products`, updates
 * `pagination` and the tracker, and posts a `Loaded` state holding the whole list. Wishlist taps
 * and search submits arrive through `onBeforeEntityUpdated`, and favourite changes broadcast on
 * the event bus are applied to the already loaded items.
 */
package kr.zalnobex.me.idus.presentation.recommendation.viewmodel

import sale.bus.EventBus
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event4.FavoriteStatusChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListStringProvider
import replylist.ReplyListState
import app.logging2.AppLog
import recommendation.list.RecommendationProductItem
import app.product.ui.ProductEvent
import app.product.ui.ProductItemStateFactory
import app.recommendation.log.RecommendationLogger
import app.recommendation.log.RecommendationLogger.Companion.toProductListJson
import app.util.Result2
import ui.search.SearchInputEvent
import ui.search.SearchViewModel
import session.UserSession
import app.login.LoginStatus
import uievent.UiEvent
import recommendation2.RecommendationUseCases
import app.event3.BaseEventViewModel
import functions.Callback

class RecommendationListViewModel @AssistedInject constructor(
    @Assisted private val logService: RecommendationLogger,
    @Assisted val type: RecommendationType,
    @Assisted("title") title: String,
    @Assisted("baseProductUuid") private val baseProductUuid: String,
    @Assisted private val baseProductUuidList: List<String>,
    @Assisted("categoryShopId") private val categoryShopId: String, // 카테고리별 추천 상품 타입의 카테고리 uuid
    private val useCaseGroup: RecommendationUseCases,
    private val stringProvider: RecommendationListStringProvider,
) : BaseEventViewModel() {

    /**
     * Null until a successful result is handled. The activity reads it to skip reloading page 1
     * after recreation and to decide whether another page exists.
     */
    var pagination: LegacyPagination? = null

    /**
     * Subscribes at construction and delivers on the main thread, so `products` is only touched
     * there. Each favourite change is offered to every loaded item, and the subscription is
     * disposed in `onCleared`.
     */
    private val productFavorite = EventBus.observe(FavoriteStatusChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { event -> products.forEach { it.updateFavorite(event) } },
            AppLog::e
        )

    /**
     * `status` holds the screen title and `message` holds the latest `NetworkStatus`.
     */
    val state = LoginStatus()

    val uiState = SearchViewModel(this)

    /**
     * Every use-case request is added here. The activity clears it before loading another page,
     * and `onCleared` disposes it, after which further additions no longer run.
     */
    val disposables = CompositeDisposable()

    /**
     * Grows page by page in load order, and its size is the index offset for the next page's
     * items.
     */
    val products = arrayListOf<RecommendationProductItem>()

    // 스킴 신상품 추천 조회에 사용하는 uuid 목록
    private val pendingUuids = ArrayList<String>()

    /**
     * Registers this view model with the logger, then seeds the title, the empty hint and the
     * reload error message.
     */
    init {
        logService.attach(this)
        state.status.set(title)
        uiState.hint.set(stringProvider.resolveMessage(RecommendationListStringProvider.Code.EMPTY))
        uiState.errorMessage.set(stringProvider.resolveMessage(RecommendationListStringProvider.Code.EMPTY_RESET))
    }

    override fun onCleared() {
        disposables.dispose()
        if (!productFavorite.isDisposed) {
            productFavorite.dispose()
        }
    }

    override fun onBeforeEntityUpdated(entityEvent: UiEvent) {
        when (entityEvent) {
            is ProductEvent.ItemSelected -> {
                entityEvent.item.run {
                    // uuid가 없거나 게스트 uuid이면 비로그인 사용자로 본다
                    val userUuid = UserSession.getInstance().getUserInfo()?.uuid
                    // Starts as guest. A null or empty uuid keeps that value, and any exception
                    // thrown during the comparison leaves it unchanged.
                    var isGuest = true
                    try {
                        if (userUuid != null && "" != userUuid) {
                            isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                        }
                    } catch (e: Exception) {
                    }
                    if (isGuest) {
                        // Guests get an `Empty` state posted instead of a wishlist request.
                        postState(ReplyListState.Empty)
                    } else {
                        // The selection is captured before the request, and the callback sets its
                        // inverse whatever result it receives: true before the request becomes
                        // false afterwards.
                        val isSelected = isSelectedObservable.get()
                        useCaseGroup.updateFavoriteUseCase.addToWishlist(
                            disposables,
                            productResponse.uuid,
                            object : Callback {
                                override fun invoke(result: Any?): Any? {
                                    isSelectedObservable.set(!isSelected)
                                    return null
                                }
                            },
                            isSelected
                        )
                    }
                }
            }

            is SearchInputEvent.Submit -> {
                // Resubmitting clears products and reloads page 1.
                products.clear()
                loadPage(1)
            }
        }
    }

    /**
     * Page numbers start at 1 (the activity's first load and a search resubmit both pass 1), and
     * every branch hands its result to `handleProductsResult`.
     */
    fun loadPage(page: Int) {
        when (type) {
            RecommendationType.HOME_SESSION_RECOMMEND_PRODUCT -> {
                with(useCaseGroup.getSessionRecommendListUseCase) {
                    load(page, compositeDisposable = disposables) { result ->
                        handleProductsResult(result)
                    }
                }
            }

            RecommendationType.HOME_NEW_PRODUCT_RECOMMEND -> {
                useCaseGroup.getHomeNewProductRecommendList.fetchProducts(page, baseProductUuidList, disposables) { result ->
                    handleProductsResult(result as Result2<ItemsNumber<ProductsResponse>>)
                }
            }

            RecommendationType.CATEGORY_SHOP_NEW_PRODUCT_RECOMMEND,
            RecommendationType.CATEGORY_HOME_NEW_PRODUCT_RECOMMEND,
            RecommendationType.HOME_FOOD_CATEGORY_NEW_PRODUCT_RECOMMEND -> {
                useCaseGroup.getCategoryShopNewProductRecommendList.load(
                    page,
                    categoryShopId = categoryShopId,
                    baseProductUuidList = baseProductUuidList,
                    compositeDisposable = disposables
                ) { result ->
                    handleProductsResult(result)
                }
            }

            // The first call fetches recently viewed products, keeps their uuids in `pendingUuids`
            // and then requests recommendations. Later pages reuse those uuids, but if the list
            // stayed empty, the next call repeats the recently viewed lookup.
            RecommendationType.SCHEME_NEW_PRODUCT_RECOMMEND -> {
                if (pendingUuids.isEmpty()) {
                    useCaseGroup.getRecentlyViewedProductListUseCase.loadRecentlyViewedProducts(disposables) { uuids ->
                        // A failed load adds no uuids; the recommendation request still runs.
                        val response = uuids as Result2<*>
                        pendingUuids.addAll(
                            if (response is Result2.Success<*>) (response.value as Iterable<ProductsResponse>).map { it.uuid } else emptyList()
                        )
                        useCaseGroup.getHomeNewProductRecommendList.fetchProducts(page, pendingUuids, disposables) { result ->
                            handleProductsResult(result as Result2<ItemsNumber<ProductsResponse>>)
                        }
                    }
                } else {
                    useCaseGroup.getHomeNewProductRecommendList.fetchProducts(page, pendingUuids, disposables) { result ->
                        handleProductsResult(result as Result2<ItemsNumber<ProductsResponse>>)
                    }
                }
            }

            RecommendationType.HOME_DISCOUNTED_PRODUCT_RECOMMEND -> {
                useCaseGroup.getHomeDiscountRecommendsListUseCase.load(
                    page,
                    baseProductUuidList = baseProductUuidList,
                    compositeDisposable = disposables
                ) { result ->
                    handleProductsResult(result)
                }
            }

            else -> with(useCaseGroup.getProductListUseCase) {
                // Any type not matched above loads by the single base product uuid.
                load(page, baseProductUuid = baseProductUuid, compositeDisposable = disposables) { result ->
                    handleProductsResult(result)
                }
            }
        }
    }

    /**
     * On success, the new items are numbered after the existing ones. With 20 products loaded, the
     * first new item gets index 20. `isLoading` and `isRefreshing` are reset after every outcome.
     */
    fun handleProductsResult(response: Result2<ItemsNumber<ProductsResponse>>) {
        with(state) {
            with(uiState) {
                when (response) {
                    is Result2.Success -> {
                        with(response.value) {
                            (items?.mapIndexed { index, obj ->
                                RecommendationProductItem(
                                    ProductItemStateFactory.createItemState(
                                        obj,
                                        index + products.size,
                                        eventNotifier = this@RecommendationListViewModel
                                    )
                                )
                            } ?: emptyList()).run {
                                // A refreshing load is an appended page from `onLoadMore`, so its
                                // objects are added. A first page or resubmit replaces the
                                // tracker's objects and attaches the impression log.
                                if (isRefreshing.get()) {
                                    logService.tracker.value.addObjects(
                                        this.toProductListJson())
                                } else {
                                    logService.tracker.value.replaceObjects(
                                        this.toProductListJson(),
                                        logService.buildImpressionLog())
                                }
                                // The pagination is stored before the products are appended, and
                                // the activity's `onLoadMore` reads it on the next scroll.
                                this@RecommendationListViewModel.pagination = pagination
                                products.addAll(this)
                            }

                            postState(ReplyListState.Loaded(products))
                            isFocused.set(false)
                            state.message.set(NetworkStatus.SUCCESS)
                        }
                    }

                    is Result2.Empty -> {
                        message.set(NetworkStatus.SUCCESS)
                        // The empty hint is shown only when this was not an appended page. An
                        // empty follow-up page leaves the existing list untouched.
                        if (isRefreshing.get().not()) {
                            isFocused.set(true)
                            isClearVisible.set(false)
                            hint.set(stringProvider.resolveMessage(RecommendationListStringProvider.Code.EMPTY))
                        }
                    }

                    is Result2.Failure -> {
                        message.set(NetworkStatus.FAILURE)
                        // `postError` sends the failure on the state event stream, where the
                        // activity shows its message as a toast.
                        postError(response.error, true)
                    }
                }
            }

        }

        uiState.isLoading.set(false)
        uiState.isRefreshing.set(false)
    }

    @AssistedFactory
    interface Factory {
        fun create(
            logService: RecommendationLogger,
            type: RecommendationType,
            @Assisted("title") title: String,
            baseProductUuidList: List<String>,
            @Assisted("baseProductUuid") baseProductUuid: String,
            @Assisted("categoryShopId") categoryShopId: String,
        ): RecommendationListViewModel
    }
}
