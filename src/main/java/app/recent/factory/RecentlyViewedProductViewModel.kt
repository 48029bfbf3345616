package app.recent.factory

import app.event4.FavoriteStatusChanged
import app.observer.ResponseDispatcher2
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
import user.session.UserSession
import app.result5.UiEvent
import addresslist.RecentlyViewedRepository
import app.callbacks.CallbackDispatcher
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
     * Holds wishlist requests; disposed in release.
     */
    val disposables = CompositeDisposable()
    val subscription: Disposable
    val state = ListState(0)
    val items = ArrayList<Any>()

    /**
     * The list's empty view and top button state: CallbackDispatcher kind 4 sets isFocused and errorMessage for an
     * empty result, the screen's scroll listener sets isEnabled.
     */
    val lazyValue = lazy { SearchViewModel(this) }

    /**
     * Fetches the recently viewed products (source: the recently viewed product repository); the answer goes to
     * CallbackDispatcher kind 4, which clears the loading flag and appends the rows.
     */
    fun request() {
        state.status.set(NetworkStatus.LOADING)
        (useCase.source as RecentlyViewedProductRepository).loadRecentlyViewedProducts(disposables) {
            CallbackDispatcher(4, this).invoke(it)
        }
    }

    /**
     * Shows the loader, drops the current rows and fetches from the start.
     */
    fun reload() {
        state.loading.set(true)
        items.clear()
        request()
    }

    val updateViewHolder: (Int) -> Unit by lazy {
        { position: Int ->
            sendEvent(ListEvent.ItemChanged(position))
        }
    }
    init {
        // Runs on the main thread and sets each favorite change on the listed product with that
        // uuid (ResponseDispatcher2 kind 4).
        subscription =
            EventBus.observe(FavoriteStatusChanged::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    ResponseDispatcher2(4, this).invoke(it)
                }
        logService.attach(this)
    }

    /**
     * Both the request container and the bus subscription must be disposed, or the subscription
     * keeps this model alive.
     */
    override fun release() {
        disposables.dispose()
        subscription.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        if (entity is ProductEvent.ItemSelected
        ) {
            val item = entity.item
            val userInfo = UserSession.getInstance().userInfo
            // 이 id는 로그인하지 않은 사용자로 취급
            if (userInfo?.userId == null
                || userInfo.userId.isEmpty()
                || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userInfo.userId)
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

    interface Factory {
        fun create(p: Lifecycle2): RecentlyViewedProductViewModel
    }
}
