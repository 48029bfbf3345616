/*
 * Loads recently viewed products through the use case and accumulates them in items. Each result
 * becomes network state, impression logs and UI events for the activity. The items list is shared
 * by applyProducts, reloadProducts and the favorite listener set up in init. That listener keeps
 * each item's favorite flag in step with FavoriteChangedEvent broadcasts, including those this
 * class publishes after a favorite toggle. Use case calls tracked in disposables and the favorite
 * subscription are both disposed in onCleared.
 */
package kr.zalnobex.me.idus.v2.presentation.recent.viewmodel

import bus.EventBus
import busevent.FavoriteChangedEvent
import ext.FilterItemMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import itemevent.LogEvent
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.v2.presentation.recent.log.RecentlyViewedProductLogService
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductStringProvider
import loading.LoadingIndicator
import org.json.JSONObject
import favorite.FavoriteEvents
import productlist.EmptyStateViewModel
import recentevent.RecentlyViewedEvent
import app.recent.RecentlyViewedProductItem
import kr.zalnobex.me.idus.v2.domain.recent.RecentlyViewedProductUseCase
import result.ApiResult
import session.UserSession
import viewmodel.BaseViewModel
import viewstate.NetworkViewState

class RecentlyViewedProductViewModel(
    private val useCase: RecentlyViewedProductUseCase,
    private val stringProvider: RecentlyViewedProductStringProvider,
    private val logService: RecentlyViewedProductLogService
) : BaseViewModel() {

    /**
     * Marker type for injection. The activity casts it to RecentlyViewedProductViewModelFactory to
     * reach the use case and the string provider.
     */
    interface Factory

    private val disposables: CompositeDisposable = CompositeDisposable()
    private val state = NetworkViewState(9)
    /**
     * Grows with each successful load and is emptied by reloadProducts or by an empty response.
     */
    private val items: ArrayList<RecentlyViewedProductItem> = arrayListOf()

    private val productListViewModel: EmptyStateViewModel by lazy { EmptyStateViewModel(this) }

    private val favorite: Disposable

    /**
     * The listener runs on the main thread and updates the first item with a matching uuid. Events
     * for products not in items are ignored.
     */
    init {
        favorite = EventBus.listen(FavoriteChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val productUuid = it.productUuid
                val product = items.find { item ->
                    item.itemViewModel.info.uuid == productUuid
                }
                product?.itemViewModel?.isFavorite?.set(it.isFavorite)
            }

        logService.observeLogs(this)
    }

    override fun onBeforeEntityUpdated(item: app.result5.UiEvent) {
        // Only LogEvent instances are handled, and among them only favorite clicks act.
        if (item !is LogEvent) return
        when (item) {
            is FavoriteEvents.FavoriteClick -> {
                val product = item.product

                // A shared session is created on first use, so getUserInfo always receives a
                // non-null session.
                var session = UserSession.instance
                if (session == null) {
                    session = UserSession()
                    UserSession.instance = session
                }
                val userInfo: UserInfo? = UserSession.getUserInfo(session)
                val userUuid = userInfo?.uuid
                // a missing, empty or fixed shared user id is not treated as a signed-in user
                val isTestAccount = try {
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }

                // Users treated as not signed in get a login prompt, and no favorite request is
                // sent.
                when (isTestAccount) {
                    true -> {
                        sendEvent(RecentlyViewedEvent.RequireLogin)
                    }
                    false -> {
                        // The flag is captured before the call and passed along. For example, a
                        // product currently true is sent with true; on success it is set to false
                        // and false is broadcast. A failed result leaves the flag as it was.
                        val isFavorite = product.isFavorite.get()
                        val productPk = product.info.uuid

                        useCase.putFavoriteProduct.execute(disposables, productPk, {
                            if (it is ApiResult.Success) {
                                product.isFavorite.set(!isFavorite)

                                EventBus.publisher.onNext(FavoriteChangedEvent(!isFavorite, false, product.info.uuid))
                            }
                        }, isFavorite)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Marks loading, then on any result hides the indicator shown by reloadProducts. On success it
     * appends the new products and logs impressions for every item held so far, not just the new
     * ones. Positions are logged 1-based, so position 0 is logged as 1.
     */
    fun getRecentlyViewedProductList() {
        state.networkStatus.set(NetworkStatus.LOADING)
        useCase.getRecentlyViewedProducts.execute(disposables, {
            LoadingIndicator.hide(state.isLoading)
            when (it) {
                is ApiResult.Success -> {
                    state.networkStatus.set(NetworkStatus.SUCCESS)
                    applyProducts(this, it.data)

                    val impressionLogger = logService.impressionLogger.value
                    val logResult = items.mapIndexed { index, item ->
                        val jsonObject = JSONObject().apply {
                            put(PropertyKey.product_uuid.name, item.itemViewModel.info.uuid)
                            put(PropertyKey.position.name, item.itemViewModel.position + 1)
                            put(PropertyKey.product_log_detail.name, item.itemViewModel.info.logDetail)
                        }
                        jsonObject
                    }
                    impressionLogger.logImpressions(logResult)

                    val uiState = RecentlyViewedEvent.ProductsLoaded(items)
                    sendEvent(uiState)
                }
                is ApiResult.Failure -> {
                    state.networkStatus.set(NetworkStatus.FAILURE)
                    sendEvent(RecentlyViewedEvent.LoadFailed)
                }
                else -> {
                    state.networkStatus.set(NetworkStatus.SUCCESS)
                }
            }
        })
    }

    /**
     * Clears items before fetching, so the response replaces the list rather than extending it.
     */
    fun reloadProducts() {
        LoadingIndicator.show(state.isLoading)
        items.clear()
        getRecentlyViewedProductList()
    }

    override fun onCleared() {
        disposables.dispose()
        favorite.dispose()
    }

    companion object {

        /**
         * Null products count as empty. Each response is mapped with indexes restarting at 0 for
         * this call. An empty response shows the empty message and clears items, dropping products
         * loaded before. A non-empty response is appended after them and sets isEmpty to false.
         */
        private fun applyProducts(model: RecentlyViewedProductViewModel, products: List<ProductsResponse>?) {
            val itemViewModels = products?.mapIndexed { index, item ->
                RecentlyViewedProductItem(
                    FilterItemMapper.toProductItemViewModel(item, index, null, null, null, model, 60)
                )
            } ?: emptyList()

            model.productListViewModel.isEmpty.set(itemViewModels.isEmpty())

            when (itemViewModels.isEmpty()) {
                true -> {
                    val emptyState = model.productListViewModel
                    emptyState.isEmpty.set(true)
                    val emptyCode = RecentlyViewedProductStringProvider.Code.EMPTY
                    val emptyMessage = when (emptyCode) {
                        RecentlyViewedProductStringProvider.Code.EMPTY ->
                            model.stringProvider.getString(R.string.idCl_History_NoItem)
                    }
                    emptyState.emptyMessage.set(emptyMessage)

                    model.items.clear()
                }
                else -> {
                    model.items.addAll(itemViewModels)
                }
            }
        }
    }
}
