/*
 * Drives a recommendation list screen built around one product: load() fetches the first page and
 * the optional featured product, loadMore() follows the pagination cursor, and both funnel results
 * through appendPage, which rebuilds the shared items list and emits it with a Loaded action. A
 * favorite-change bus subscription and favorite clicks keep the favorite flags of listed and
 * featured products in sync. Impression logs are replaced on a first load and appended on later
 * pages, chosen by the loading-more flag in uiState.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.scheme.viewmodel

import action.RecommendationListAction
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import base.BaseViewModel
import com.google.android.gms.internal.ads.hs0_2
import entity.EntityAction
import entity.LogEvent
import app.util3.orFalse
import featured.FeaturedProduct
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import item.RecommendationItem
import kr.jalveren.iduscommon.data.user.UserInfo
import kr.jalveren.iduscommon.v2.api.model.PaginationCursor
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.v2.presentation.recommendation.scheme.log.RecommendationListSchemeLogService
import loading.LoadingItem
import loadstate.showLoadFailed
import loadstate.showLoading
import logger.L
import mapper.toProductModel
import result.ApiResult
import favorite.FavoriteEvents
import sale.bus.EventBus as RxBus
import busevent.FavoriteChangedEvent
import session.UserSession
import usecase.RecommendationUseCaseGroup

class RecommendationListSchemeViewModel(
    private val productUuid: String,
    cacheEnabled: Boolean,
    private val logService: RecommendationListSchemeLogService,
    private val useCaseGroup: RecommendationUseCaseGroup
) : BaseViewModel() {
    // a: title, b: has ads, e: cache enabled, f: network status, g: loading more
    val uiState = hs0_2(1)

    val featuredProduct = ObservableField<FeaturedProduct>()
    /**
     * Holds RecommendationItem rows plus, at most once and only at the end, loadingItem; this same
     * list instance is handed out with every Loaded action.
     */
    val items = ArrayList<Any>()

    private val disposables = CompositeDisposable()
    /**
     * Stays null until the first page arrives; loadMore does nothing while it or its next value is
     * null.
     */
    private var paginationCursor: PaginationCursor? = null
    private val loadingItem = LoadingItem(this)

    /**
     * Subscribed once for the ViewModel's lifetime and disposed only in onCleared, separately from
     * disposables, so clearing requests never stops favorite sync.
     */
    private val productFavorite = RxBus.listen(FavoriteChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
                // Events for the constructor's productUuid update the featured product; any other
                // uuid updates only the first matching list row, and is ignored if none matches.
                if (productUuid != it.productUuid) {
                    (
                        items.filterIsInstance<RecommendationItem>()
                            .firstOrNull { item -> item.target.product.uuid == it.productUuid }
                        )
                        ?.target?.favoriteState?.set(it.isFavorite)
                } else {
                    featuredProduct.get()?.product?.favoriteState?.set(it.isFavorite)
                }
            },
            {
                L.e(it)
            }
        )

    init {
        (uiState.e as ObservableBoolean).set(cacheEnabled)
        logService.observeLogs(this)
    }

    override fun onBeforeEntityUpdated(entity: EntityAction) {
        when (entity) {
            is RecommendationListAction.Refresh.Retry -> {
                // The cursor is left unchanged by a failed page, so loadMore retries the same next
                // page.
                loadingItem.indicator.showLoading()

                loadMore()
            }
        }
    }

    override fun onFavoriteEntity(entity: LogEvent) {
        when (entity) {
            is FavoriteEvents.FavoriteClick -> {
                val userInfo: UserInfo? = UserSession.getInstance().userInfo
                val userUuid = userInfo?.uuid
                // A missing user or the shared guest account counts as not logged in
                val isGuest = try {
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }

                if (isGuest) sendAction(RecommendationListAction.LoginRequired)
                else {
                    val target = entity.target
                    // Read before the request, so the posted event carries the flipped value; the
                    // bus listener above then updates this same state.
                    val isFavorite = target.favoriteState.get()

                    useCaseGroup.favorite.execute(
                        disposables,
                        target.product.uuid,
                        {
                            if (it is ApiResult.Success) {
                                RxBus.post(
                                    FavoriteChangedEvent(
                                        !isFavorite,
                                        false,
                                        target.product.uuid
                                    )
                                )
                            } else if (it is ApiResult.Failure) {
                                L.e(it.throwable)
                            }
                        },
                        isFavorite
                    )
                }
            }
        }
    }

    fun load() {
        (uiState.f as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        loadingItem.indicator.showLoading()

        // Cancels any pending first-page or next-page request so its callback cannot append to the
        // list being rebuilt.
        disposables.clear()

        items.clear()
        paginationCursor = null

        (uiState.f as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)

        // The cache flag set in init is passed through as the request's last argument.
        useCaseGroup.load.execute(disposables, productUuid, { response ->
            if (response is ApiResult.Success) {
                (uiState.f as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)

                response.value.let { data ->
                    (uiState.a as ObservableField<String>).set(data.page.title.orEmpty())
                    (uiState.b as ObservableBoolean).set(data.page.hasAds.orFalse())

                    logImpressions(data.page.products)

                    val featured = data.featured
                    val featuredProductResponse = featured?.product

                    featuredProduct.set(
                        if (featured != null && featuredProductResponse != null) {
                            FeaturedProduct(
                                featuredProductResponse.toProductModel(viewModel = this),
                                featured.hasAds.orFalse()
                            )
                        } else null)

                    // Null when the response has no featured product, or when it has one without a
                    // product.
                    logService.currentItem = featuredProduct.get()?.product

                    appendPage(data.page)
                }
            } else {
                (uiState.f as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
            }
        }, (uiState.e as ObservableBoolean).get())
    }

    fun loadMore() {
        // The flag set below makes logImpressions append instead of replace, and is reset after
        // either outcome.
        paginationCursor?.next?.let {
            (uiState.g as ObservableBoolean).set(true)

            disposables.clear()

            useCaseGroup.loadMore.execute(it, productUuid, disposables) { response ->
                when (response) {
                    is ApiResult.Success -> {
                        // Removed before logging and appending, so items.size counts only product
                        // rows; e.g. 20 rows plus the loading item become 20, giving offsets 20 to
                        // 39 for a 20-product page.
                        items.remove(loadingItem)

                        val value = response.value

                        logImpressions(value.products)
                        appendPage(value)
                    }
                    else -> {
                        if ((uiState.g as ObservableBoolean).get()) {
                            loadingItem.indicator.showLoadFailed()
                        } else {
                            (uiState.f as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                        }
                    }
                }
                (uiState.g as ObservableBoolean).set(false)
            }
        }
    }

    /**
     * dispose (unlike clear) makes the composite dispose any request added afterwards, so calls
     * after this point start nothing that lives on.
     */
    override fun onCleared() {
        if (!productFavorite.isDisposed) productFavorite.dispose()

        disposables.dispose()
    }

    interface Factory

    private fun appendPage(response: WeldaTroResponse) {
        // Overwritten on every page; a null next ends pagination.
        paginationCursor = response.paginationCursor

        val newProducts =
            response.products.orEmpty().mapIndexed { index, productsResponse ->
                RecommendationItem(productsResponse.toProductModel(row = index + items.size,
                    viewModel = this))
            }

        items.addAll(newProducts)

        // 다음페이지가 존재하는 경우에만 로토아이템 추가
        if (paginationCursor?.next != null) {
            // The loading row is what the list shows at the bottom and what a Retry action reuses.
            items.add(loadingItem)
        }

        // Resets the indicator, so a shown load failure goes back to loading once a page succeeds.
        loadingItem.indicator.showLoading()

        sendAction(RecommendationListAction.Loaded(items))
    }

    /**
     * On a first load the logs are replaced with positions from 0; while loading more they are
     * appended at the current items.size, which must match the row offsets appendPage assigns.
     */
    private fun logImpressions(products: List<ProductsResponse>?) {
        if ((uiState.g as ObservableBoolean).get()) {
            logService.impressionLogger.appendLogs(logService.createImpressionLogs(items.size, products))
        } else {
            logService.impressionLogger.setLogs(logService.createImpressionLogs(0, products))
        }
    }
}
