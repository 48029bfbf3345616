/*
 * Backs a product detail screen. It loads detail data through GetDralaZaDetailUseCase, exposes
 * list, selection, favourite, loading and visibility state as StateFlows, and toggles favourites
 * when an item is tapped. Loading starts in observeEvents and again in resetState; both fetch with
 * null ids and refresh false, and each response goes to a ResponseHandler built with this view
 * model and the refresh flag. A tap leads to a login request for guests, otherwise to
 * WishlistController. One CompositeDisposable owns all request subscriptions, and onCleared
 * disposes it together with the event-bus subscription.
 */
package app.dralaza

import app.event3.BaseEventViewModel
import app.event4.FavoriteStatusChanged
import app.presenter.HotTrendTracker
import app.product.ui.ProductEvent
import app.anniversary2.ResponseHandler
import app.feed.home.ResultDispatcher
import dralaza.DralaZaEvent
import viralmodel.ViralEntry
import app.wiring2.WishlistController
import app.util.Result2
import functions.Callback
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kr.zalnobex.me.idus.api.model.main.DralaZaPaging
import sale.bus.EventBus
import st.UserSession
import w30.UiEvent

class DralaZaDetailViewModel @AssistedInject constructor(
    @Assisted("productId") val productId: Long?,
    @Assisted val logService: HotTrendTracker,
    val getDralaZaDetailUseCase: GetDralaZaDetailUseCase,
    val updateFavoriteUseCase: WishlistController
) : BaseEventViewModel(){

    companion object {
        /**
         * A session uuid equal to this constant counts as a guest, the same as a missing or empty
         * uuid.
         */
        private const val GUEST_USER_UUID = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
    }

    var dralaZaPaging: DralaZaPaging? = null

    var hasMoreItems: Boolean = false

    private val compositeDisposable = CompositeDisposable()
    /**
     * Created with the view model, so bus events arrive from construction until onCleared. Each
     * FavoriteStatusChanged is delivered on the main thread to a ResultDispatcher built with this
     * view model.
     */
    private val eventSubscription: Disposable = EventBus.observe(FavoriteStatusChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { ResultDispatcher(20, this).invoke(it) }

    val networkStatus = NetworkStatusHolder()
    /**
     * Each public MutableStateFlow here is paired with a read-only StateFlow view of the same
     * instance.
     */
    val productsFlow = MutableStateFlow<List<ViralEntry>>(listOf())
    val products: StateFlow<List<ViralEntry>> = productsFlow
    val selectedProductFlow = MutableStateFlow<ViralEntry?>(null)
    val selectedProduct: StateFlow<ViralEntry?> = selectedProductFlow

    val isFavoriteFlow = MutableStateFlow(false)
    val isFavorite: StateFlow<Boolean> = isFavoriteFlow
    val isLoadingFlow = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = isLoadingFlow
    val isVisibleFlow = MutableStateFlow(true)
    val isVisible: StateFlow<Boolean> = isVisibleFlow

    /**
     * Loading and visibility go back to true and the paging data is dropped before refetching, so
     * the next request starts without a cursor.
     */
    fun resetState() {
        isLoadingFlow.value = true
        isVisibleFlow.value = true
        dralaZaPaging = null
        fetchProductDetail(null, null, refresh = false)
    }

    public override fun onCleared() {
        compositeDisposable.dispose()
        eventSubscription.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ProductEvent.ItemSelected -> {
                val product = entity.item
                val userUuid = UserSession.getUserInfo()?.uuid
                // The user counts as a guest when the uuid is null or empty, equals
                // GUEST_USER_UUID, or reading it throws. For example, a null session gives true
                // and emits LoginRequired.
                val isGuest = try {
                    if (userUuid != null && "" != userUuid) {
                        GUEST_USER_UUID == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                if (isGuest) {
                    onEntityUpdated(DralaZaEvent.LoginRequired)
                } else {
                    // The state before the tap goes to both the request and the handler, so the
                    // handler knows which way the toggle went.
                    val wasFavorite = product.isSelectedObservable.get()
                    val productUuid = product.productResponse.uuid
                    // WishlistController takes a functions.Callback (the generated graph's favourite slot).
                    val callback = ResponseHandler(0, productUuid, wasFavorite).let { handler ->
                        object : Callback { override fun invoke(p1: Any?): Any? = handler(p1 as Result2<Any>) } }
                    updateFavoriteUseCase.addToWishlist(compositeDisposable, productUuid, callback, wasFavorite)
                }
            }
        }
    }

    override fun observeEvents() {
        super.observeEvents()

        fetchProductDetail(null, null, refresh = false)
    }

    fun fetchProductDetail(prodId: Long?, sloId: Long?, refresh: Boolean) {
        // The productId from construction is always passed alongside the per-call ids. The request
        // is tied to compositeDisposable, so onCleared cancels it.
        getDralaZaDetailUseCase(productId, prodId, sloId, compositeDisposable) { response ->
            ResponseHandler(3, this, refresh).invoke(response)
        }
    }

    @AssistedFactory
    interface DralaZaDetailViewModelFactory {
        fun create(
            @Assisted("productId") productId: Long?,
            logService: HotTrendTracker
        ): DralaZaDetailViewModel
    }
}
