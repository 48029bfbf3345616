/*
 * Backs the recently viewed products list. request loads products through the repository's source,
 * and onProductsLoaded turns them into rows, updates the empty view, logs impressions and saves
 * the last row as the last viewed product. A favorite tap checks the login state and calls the
 * wishlist controller with a FavoriteResultHandler. On success that handler posts a
 * FavoriteStatusChanged event, and this class's own bus subscription applies it to the matching
 * row. These paths share items, state and disposables, and release disposes the pending calls and
 * the subscription.
 */
package app.recent.factory

import app.event4.FavoriteStatusChanged
import app.product.ui.ProductEvent
import app.wiring2.WishlistController
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductStringProvider
import recentviewed.Lifecycle2
import recent.product.LastViewedProductStore
import recentevent.ListEvent
import app.recent.event.SearchEvent
import sale.bus.EventBus
import session.UserSession
import uievent.UiEvent
import addresslist.RecentlyViewedRepository
import app.logging2.AppLog
import org.json.JSONObject
import kr.zalnobex.me.idus.domain.product.recent.LastViewedProduct
import app.product.ui.ProductItemStateFactory
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.R
import app.recent.RecentlyViewedProductItem
import app.util.Result2
import app.util3.setFalse
import app.recentlyviewed.RecentlyViewedProductRepository
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import ui.search.SearchViewModel

/****
 * 최근 본 상품 보여주는 리스트 구성에 필요한 클래스
 */
class RecentlyViewedProductViewModel(
    val useCase: RecentlyViewedRepository,
    val stringProvider: RecentlyViewedProductStringProvider,
    val lastViewedProductManager: LastViewedProductStore,
    val logService: Lifecycle2
) : BaseEventViewModel() {
    /**
     * Holds the load and wishlist calls so that release can dispose them together.
     */
    val disposables = CompositeDisposable()
    val subscription: Disposable
    /**
     * ListState(0) falls into the default branch, so the screen starts as LOADING with the loader
     * shown.
     */
    val state = ListState(0)
    /**
     * onProductsLoaded appends to this list rather than replacing it, so rows accumulate unless
     * reload clears them first.
     */
    val items = ArrayList<Any>()

    /**
     * The list's empty view and top button state: onProductsLoaded sets isFocused and errorMessage for an
     * empty result, the screen's scroll listener sets isEnabled.
     */
    val lazyValue = lazy { SearchViewModel(this) }

    /**
     * Fetches the recently viewed products (source: the recently viewed product repository); the answer goes to
     * onProductsLoaded, which clears the loading flag and appends the rows.
     */
    fun request() {
        state.status.set(NetworkStatus.LOADING)
        (useCase.source as RecentlyViewedProductRepository).loadRecentlyViewedProducts(disposables) {
            onProductsLoaded(it)
        }
    }

    /**
     * Shows the loader, drops the current rows and fetches from the start.
     */
    fun reload() {
        state.loading.set(true)
        // Must come before request, because a successful load only appends to items.
        items.clear()
        request()
    }

    /**
     * Lazily built lambda that asks the screen to redraw the row at the given position.
     */
    val updateViewHolder: (Int) -> Unit by lazy {
        { position: Int ->
            sendEvent(ListEvent.ItemChanged(position))
        }
    }
    init {
        // Runs on the main thread and sets each favorite change on the listed product with that
        // uuid (onFavoriteStatusChanged).
        subscription =
            EventBus.observe(FavoriteStatusChanged::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onFavoriteStatusChanged(it)
                }
        logService.attach(this)
    }

    /**
     * After this, no further load results or favorite events reach the rows.
     */
    override fun release() {
        disposables.dispose()
        subscription.dispose()
    }

    /**
     * Only ProductEvent.ItemSelected is handled here, and this method ignores every other event.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        if (entity is ProductEvent.ItemSelected
        ) {
            val item = entity.item
            val userInfo = UserSession.getInstance().userInfo
            // 이 id는 로그인하지 않은 사용자로 취급
            if (userInfo?.userId == null
                || userInfo.userId.isEmpty()
                || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userInfo.userId)
                    // A null or empty id, or this fixed id, counts as signed out, so only a login
                    // request is sent. Otherwise the row's current flag goes to both the
                    // controller and the handler, and the row flips only when the handler sees
                    // success.
                    sendEvent(SearchEvent.LoginRequired)
            else {
                (useCase.target as WishlistController).addToWishlist(
                    disposables,
                    item.productResponse.uuid,
                    FavoriteResultHandler(item,item.isSelectedObservable.get(), 0),
                    item.isSelectedObservable.get()
                )
            }

        }
    }

    /**
     * Builds a view model around the given Lifecycle2, which becomes its logService.
     */
    interface Factory {
        fun create(p: Lifecycle2): RecentlyViewedProductViewModel
    }

    /**
     * The recently viewed products' answer (moved here from app.callbacks.CallbackDispatcher kind 4).
     */
    @Suppress("UNCHECKED_CAST")
    private fun onProductsLoaded(arg: Any?) {
        val vm = this
        val lazy = vm.lazyValue
        // The argument must be a Result2, because anything else fails this cast.
        val res = arg as Result2<*>
        val st = vm.state
        val items = vm.items

        // Cleared before the result is checked, so loading ends on success, failure and any other
        // Result2 alike.
        st.loading.setFalse()
        when (res) {
            is Result2.Success -> {
                st.status.set(NetworkStatus.SUCCESS)
                // A null value counts as an empty list. Each response becomes a row whose position
                // is its index in this result.
                val wrapped = (res.value as List<ProductsResponse>?)?.mapIndexed { index, response ->
                    RecentlyViewedProductItem(ProductItemStateFactory.createItemState(response, index, eventNotifier = vm))
                } ?: emptyList()

                (lazy.value as SearchViewModel).isFocused.set(wrapped.isEmpty())

                // An empty result shows the empty view with the no-item message and clears any
                // earlier rows. isFocused was already set from the same check just above.
                if (wrapped.isEmpty()) {
                    val emptyView = lazy.value as SearchViewModel
                    emptyView.isFocused.set(true)
                    emptyView.errorMessage.set(vm.stringProvider.getString(R.string.idCl_History_NoItem))
                    items.clear()
                } else {
                    items.addAll(wrapped)
                }

                // Logs one JSON object per listed row with a one-based position, so the row at
                // index 0 is logged as position 1; an empty list logs an empty list.
                vm.logService.impressionTracker.value.logImpressions(items.filterIsInstance<RecentlyViewedProductItem>().mapIndexed { _, item ->
                    JSONObject().apply {
                        put("product_uuid", item.item.productResponse.uuid)
                        put("position", item.item.position + 1)
                        put("product_log_detail", item.item.productResponse.logProperty)
                    }
                })
                (items.lastOrNull() as RecentlyViewedProductItem?)?.let { last ->
                    val store = vm.lastViewedProductManager
                    // The last row is saved as the last viewed product. If serialization throws,
                    // the error is reported and null is written under the key.
                    val product = LastViewedProduct(last.item.productResponse.uuid, last.item.imageUrl)
                    val json = try {
                        store.adapter.toJson(product)
                    } catch (e: Exception) {
                        AppLog.report(e)
                        null
                    }
                    store.preference.putString("pref_key_last_viewed_product", json)
                }
                // Sent on every success, empty or not, carrying the same list object this view
                // model keeps.
                vm.sendEvent(SearchEvent.ItemsLoaded(items))
            }
            is Result2.Failure -> {
                // A failure leaves items as they were and only signals an error.
                st.status.set(NetworkStatus.FAILURE)
                vm.sendEvent(SearchEvent.ShowError)
            }
            else -> st.status.set(NetworkStatus.SUCCESS)
        }
    }

    /**
     * A favourite change on the event bus (moved here from app.observer.ResponseDispatcher2 kind 4).
     */
    private fun onFavoriteStatusChanged(p1: FavoriteStatusChanged) {
        val event = p1
        val uuid = event.uuid
        val isFavorite = event.isFavorite
        // Only the first row with the event's uuid is updated, and events for products not in the
        // list are ignored.
        val item = items.filterIsInstance<RecentlyViewedProductItem>()
            .firstOrNull { it.item.productResponse.uuid == uuid }
        if (item != null) {
            item.item.isSelectedObservable.set(isFavorite)
        }
    }
}
