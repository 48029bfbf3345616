/*
 * Loads a paged list of recommended products and keeps favorite flags in sync with that list.
 * fetchRecommendations picks a use case from the recommendation type, and each use case reports
 * back through handleResponse, which maps new items, appends them to products, records impression
 * logs and sends the whole list to the view. A favorite click that arrives as a LogEvent calls the
 * favorite use case, and on success publishes a FavoriteChangedEvent on the bus. The bus
 * subscription made at construction then flips the matching item's flag, whether the change
 * started here or elsewhere. Calls share one CompositeDisposable, and release disposes it along
 * with the bus subscription.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.viewmodel

import a1.FilterItemMapper
import fk0.RecommendationItem
import gk0.RecommendationViewAction
import result.ApiResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType
import kr.zalnobex.me.idus.v2.presentation.recommendation.log.RecommendationLogService
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListStringProvider
import ok.LogEvent
import recommendation2.RecommendationUseCases
import py.EmptyStateEvent
import emptystate.EmptyStateViewModel
import favorite.FavoriteEvents
import s8.ScreenState
import tj.UserSession
import tk.L
import vl.BaseViewModel
import sale.bus.EventBus as RxBus
import yj.FavoriteChangedEvent

/**
 * type decides which use case fetchRecommendations calls. baseProductUuid is used only by the
 * fallback branch, baseProductUuidList by the home and category branches, and categoryShopId only
 * by the category branch.
 */
class RecommendationListViewModel(
    private val logService: RecommendationLogService,
    private val type: RecommendationType,
    title: String,
    private val baseProductUuid: String,          // 서버 상품 데이터
    private val baseProductUuidList: List<String>,   // 서버 상품 데이터
    private val categoryShopId: String?,   // 서버 상품 데이터
    private val useCases: RecommendationUseCases,  // usecase
    private val stringProvider: RecommendationListStringProvider  // 화면 데이터
) : BaseViewModel() {

    /**
     * Within this class, it is only written, in handleResponse, from each successful response.
     */
    private var pagination: Pagination? = null
    /**
     * Holds every item received across all pages. New item positions continue from its size, and
     * the bus listener searches it by product uuid.
     */
    private val products: ArrayList<RecommendationItem> = arrayListOf()
    // 피드 : CRM UUID를 이용한 추천 상품 조회 시, 필요한 변수입니다.
    private val crmProducts: ArrayList<String> = arrayListOf()

    /**
     * For each event, it sets isFavorite on the first item whose uuid matches, on the main thread.
     * Events with no matching item are ignored, and stream errors go to L::e.
     */
    private val rxBusSubscription = RxBus.listen(FavoriteChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ event ->
            products.firstOrNull { it.favoriteTarget.product.uuid == event.productUuid }?.let { item ->
                item.favoriteTarget.isFavorite.set(event.isFavorite)
            }
        }, L::e)

    // vm 공통 상태 및 에러 처리
    val uiState = ScreenState(6)
    // 더보기
    val stateHolder = EmptyStateViewModel(this)

    /**
     * Every use case call receives this container, so release cancels them all at once.
     */
    private val disposables = CompositeDisposable()

    init {
        // Registers this view model with the log service before any events are handled.
        logService.observeLogs(this)
        uiState.title.set(title)
        stateHolder.apply {
            // Seeds the empty-state texts so they are set before the first response arrives.
            emptyMessage.set(stringProvider.getMessage(RecommendationListStringProvider.Code.EMPTY))
            emptyResetMessage.set(stringProvider.getMessage(RecommendationListStringProvider.Code.EMPTY_RESET))
        }
    }

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        // Only LogEvent entities go further. A LogEvent that matches neither branch below is
        // ignored.
        if (entity !is LogEvent) return
        when (entity) {
            // Action
            is FavoriteEvents.FavoriteClick -> {
                val item = entity.target

                // Creates and stores a session when none exists, so getUserInfo always gets a
                // non-null session.
                val session = UserSession.instance ?: UserSession().also { UserSession.instance = it }
                val userUuid = UserSession.getUserInfo(session)?.uuid
                // 로그인하지 않았거나 게스트 UUID인 경우
                var isAnonymousUser = true
                try {
                    // A null or empty uuid keeps the user anonymous. Otherwise the user counts as
                    // anonymous only when the uuid equals the fixed UUID below.
                    if (userUuid != null && "" != userUuid) {
                        isAnonymousUser = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    }
                } catch (e: Exception) {
                }

                // Anonymous users get a Clear action, and no favorite request is sent.
                if (isAnonymousUser) sendViewAction(RecommendationViewAction.Clear)
                else {
                    // Read before the request, so the event sent on success carries the toggled
                    // value. For example, true leads to FavoriteChangedEvent(false, false, uuid),
                    // which rxBusSubscription then applies to the item.
                    val isFavorite = item.isFavorite.get()
                    useCases.favoriteUseCase.execute(
                        disposables,
                        item.product.uuid,
                        { result ->
                            if (result is ApiResult.Success<*>) {
                                RxBus.publisher.onNext(FavoriteChangedEvent(!isFavorite, false, item.product.uuid))
                            }
                        },
                        isFavorite
                    )
                }
            }
            is EmptyStateEvent.FilterResetEvent -> fetchRecommendations(1)
        }
    }

    /**
     * Every branch routes its result to handleResponse. A filter reset calls this with page 1.
     */
    fun fetchRecommendations(page: Int) {
        when (type) {
            RecommendationType.HOME_NEW_PRODUCT_RECOMMEND -> {
                useCases.newProductRecommendUseCase.execute(
                    page,
                    baseProductUuidList,
                    disposables,
                    { result -> handleResponse(result) }
                )
            }
            RecommendationType.HOME_DISCOUNTED_PRODUCT_RECOMMEND -> {
                useCases.discountRecommendUseCase
                    .execute(
                        page,
                        baseProductUuidList,
                        disposables,
                        { result -> handleResponse(result) }
                    )
            }
            // Both types share the category-shop use case, and categoryShopId may be null here.
            RecommendationType.CATEGORY_SHOP_NEW_PRODUCT_RECOMMEND,
            RecommendationType.HOME_FOOD_CATEGORY_NEW_PRODUCT_RECOMMEND -> {
                useCases.categoryShopNewProductRecommendUseCase.execute(
                    page,
                    disposables,
                    categoryShopId,
                    baseProductUuidList,
                    { result -> handleResponse(result) }
                )
            }
            RecommendationType.HOME_SESSION_RECOMMEND_PRODUCT -> {
                useCases.sessionRecommendUseCase
                    .execute(
                        page,
                        disposables,
                        { result -> handleResponse(result) }
                    )
            }
            RecommendationType.SCHEME_NEW_PRODUCT_RECOMMEND -> {
                // CRM uuids are fetched only while the cache is empty, and later pages reuse it.
                // If the CRM call fails, the recommendation request still runs with an empty list,
                // and the next call fetches again.
                if (crmProducts.isEmpty()) {
                    useCases.crmProductUseCase.execute(disposables) { useCaseResponse ->
                        @Suppress("UNCHECKED_CAST")
                        val productUuids = if (useCaseResponse is ApiResult.Success<*>) {
                            (useCaseResponse.data as Iterable<ProductsResponse>).map(ProductsResponse::uuid)
                        } else listOf()
                        // Clears the cache before filling it, so an overlapping fetch cannot leave
                        // duplicate uuids.
                        crmProducts.clear()
                        crmProducts.addAll(productUuids)
                        useCases.newProductRecommendUseCase.execute(
                            page,
                            crmProducts,
                            disposables,
                            { response -> handleResponse(response) }
                        )
                    }
                } else {
                    useCases.newProductRecommendUseCase.execute(
                        page,
                        crmProducts,
                        disposables,
                        { response -> handleResponse(response) }
                    )
                }
            }
            else -> {
                // Fallback for every other type, keyed by the single baseProductUuid.
                useCases.recommendUseCase
                    .execute(
                        page,
                        disposables,
                        baseProductUuid,
                        { result -> handleResponse(result) }
                    )
            }
        }
    }

    private fun handleResponse(response: ApiResult<*>) {
        when (response) {
            is ApiResult.Loading -> {
                // Loading sets the status to SUCCESS. Unless a refresh is in progress, it also
                // shows the empty view with the default message, which a later Success hides
                // again.
                uiState.networkStatus().set(NetworkStatus.SUCCESS)

                // 새로고침 케이스가 아닐때만, 빈 뷰를 보여줌
                if (!stateHolder.isRefreshing.get()) {
                    stateHolder.apply {
                        isEmptyVisible.set(true)
                        isEmptyResetVisible.set(false)
                        emptyMessage.set(stringProvider.getMessage(RecommendationListStringProvider.Code.EMPTY))
                    }
                }
            }
            is ApiResult.Success<*> -> {
                // data must be an ItemsNumber, or the cast throws. Null items give an empty page.
                val responseData = response.data as ItemsNumber<*>
                // Positions continue from the current count. With 20 items held, the third new
                // item gets position 22.
                val recProductsResponse = (responseData.items)?.mapIndexed { index, item ->
                    RecommendationItem(
                        FilterItemMapper.mapper(item as ProductsResponse, products.size + index, null, null, null, this, 60)
                    )
                } ?: listOf<RecommendationItem>()

                with(logService) {
                    // A refresh replaces the logged impressions. Otherwise the new page is added
                    // along with a new impression log.
                    if (stateHolder.isRefreshing.get())
                        listImpressionLogger.replace(toJsonList(recProductsResponse))
                    else listImpressionLogger.add(toJsonList(recProductsResponse), createImpressionLog())
                }

                pagination = responseData.pagination

                // New items are appended on refreshes as well as on later pages.
                products.addAll(recProductsResponse)

                // The whole accumulated list is sent each time, not just the new page.
                sendViewAction(RecommendationViewAction.Items(products))

                stateHolder.isEmptyVisible.set(false)
                uiState.networkStatus().set(NetworkStatus.SUCCESS)
            }
            is ApiResult.Failure -> {
                uiState.networkStatus().set(NetworkStatus.FAILURE)
                // The error is passed paired with true.
                baseState.errorEvent().l(response.error to true)
            }
        }
        // Runs after every branch, Loading included, so any response clears both flags.
        stateHolder.apply {
            isLoadingMore.set(false)
            isRefreshing.set(false)
        }
    }

    override fun release() {
        // Cancels all pending use case calls before the bus subscription is released.
        disposables.dispose()
        if (!rxBusSubscription.isDisposed) rxBusSubscription.dispose()
    }

    interface Factory
}
