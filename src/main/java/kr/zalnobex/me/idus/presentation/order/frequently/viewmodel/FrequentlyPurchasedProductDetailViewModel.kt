/*
 * Drives the repurchase list screen. loadProducts requests the page after nextCursor, maps each
 * response into a ProductListItem appended to products, logs the page's impressions and posts a
 * success state. Favorite taps reach onBeforeEntityUpdated: test users are sent to login, while
 * other users toggle the favorite through the repository and then broadcast FavoriteChangedEvent.
 * The init subscription applies every such event, its own included, to the matching row. The
 * members after loadProducts expose the same state and actions under other names, and onCleared
 * disposes both the request composite and the favorite subscription.
 */
package kr.zalnobex.me.idus.presentation.order.frequently.viewmodel

import base.BaseViewModel
import action.Action
import util.hide
import util.load
import helper.EmptyResultHelper
import product.ProductEvent
import product.ProductItemMapper
import app.response2.ObservableFlags as PagingStates // the kind-switched flag holder: isLoading, isRefreshing
import app.util.Result2
import eventbus.EventBus
import busevent.FavoriteChangedEvent
import viewevent.ViewEvent
import productlist.ProductListItem
import productstate.ProductListState
import purchaseusecase.FrequentlyPurchasedUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.order.frequently.FrequentlyPurchasedProductResponse
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.presentation.order.frequently.log.FrequentlyPurchasedProductDetailLogService
import user.session.UserSession as UserInfoManager
import resource.Resource
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import impression.ImpressionLogger
import app.product.repurchase.RepurchaseListPage

class FrequentlyPurchasedProductDetailViewModel(
    private val logService: FrequentlyPurchasedProductDetailLogService,
    private val useCase: FrequentlyPurchasedUseCase
) : BaseViewModel() {
    private var nextCursor: PaginationCursor? = null
    private val disposables = CompositeDisposable()
    private val favoriteSubscription: Disposable
    val pagingStates = PagingStates(3)

    private val products: ArrayList<ProductListItem> = ArrayList<ProductListItem>()

    init {
        favoriteSubscription = EventBus.observe(FavoriteChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event -> 
            val productUuid = event.productUuid
            val favorited: Boolean = event.isFavorite
            // Only the first row with that uuid is updated. An event for a product not in the list
            // is ignored.
            val item: ProductListItem? = products.firstOrNull { it.item.product.uuid == productUuid }
            item?.item?.favorite?.set(favorited)
        }
        logService.attach(this)
    }

    public override fun onCleared() {
        disposables.dispose()
        favoriteSubscription.dispose()
    }

    override fun onBeforeEntityUpdated(entity: Action) {
        // The safe cast returns early for any other action, so only favorite clicks are handled.
        when (val event = entity as? ProductEvent.FavoriteClickEvent ?: return) {
            is ProductEvent.FavoriteClickEvent -> {
                val userId = UserInfoManager.instance().userInfo?.userId
                // This check repeats the log service's rule: a null user, an empty id, that fixed
                // id or a thrown exception counts as a test user.
                val isTestUser = try {
                    when (userId) {
                        null -> true
                        "" -> true
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" -> true
                        else -> false
                    }
                } catch (e: Exception) {
                    true
                }

                if (isTestUser) {
                    sendEvent(ViewEvent.ShowLogin)
                } else {
                    val item = event.item
                    // The flag is captured before the request, so on success the row becomes its
                    // opposite. A failed result changes nothing and posts no event.
                    val isFavorite = item.favorite.get()
                    useCase.favoriteRepository.putFavorite(disposables, item.product.uuid, { result ->
                        if (result is Result2.Success<*>) {
                            item.favorite.set(!isFavorite)
                            // The init subscriber receives this event as well and sets the same
                            // value on the first row with this uuid.
                            EventBus.post(FavoriteChangedEvent(!isFavorite, false, item.product.uuid))
                        }
                    }, isFavorite)
                }
            }
        }
    }

    fun loadProducts() {
        // clear, unlike dispose, keeps the composite usable. Any request still pending in it is
        // cancelled, including a favorite toggle.
        disposables.clear()
        // During a pull-to-refresh, the refresh flag is already shown, so the loading flag is not
        // raised.
        if (!pagingStates.isRefreshing.get()) pagingStates.isLoading.load()
        // A null cursor passes a null next, which requests the first page.
        useCase.orderRepository.loadFrequentlyPurchasedProducts(nextCursor?.next, disposables) { result ->
            pagingStates.isLoading.hide()
            if (result is Resource.Success) {
                val response = result.data as FrequentlyPurchasedProductResponse
                nextCursor = response.pagingCursor
                // Offsets are taken before the append: with 20 rows loaded, the new rows are
                // mapped with positions 20, 21 and onward.
                val offset = products.size
                val toAdd = response.products?.mapIndexed { index, productsResponse -> ProductListItem(ProductItemMapper.map(productsResponse, index + offset, this), this) }?.toMutableList() ?: mutableListOf()
                // When refreshing, the page is logged from offset products.size with the logger's
                // own event. Otherwise positions start from offset 0 and a freshly built
                // impression event is passed.
                if (pagingStates.isRefreshing.get()) {
                    with(logService) { listImpressionLogger.logImpressions((response.products ?: emptyList()).toProductLogs(products.size)) }
                } else {
                    with(logService) {
                        val builder = LogEvent.Builder()
                        builder.page(PageName.repurchase_list)
                        listImpressionLogger.logImpressions((response.products ?: emptyList()).toProductLogs(0), EmptyResultHelper.createLogEvent(builder, EventName.IMPRESSION, builder))
                    }
                }
                // Rows are appended only after the impressions are logged, so the offsets above
                // count only the earlier pages.
                products.addAll(toAdd)
                sendEvent(ProductListState.Success(products))
                // The page's impressions were set before its rows were shown; the screen tracks the list again
                // once they are (its ShowLastProductImpressionEvent handler).
                events.event.value = RepurchaseListViewModelEvent.ShowLastProductImpressionEvent
            } else if (result is Resource.Error) {
                // Results that are neither Success nor Error fall through with no state or error.
                showError(result.exception, true)
            }
            // Both flags are cleared whatever the result.
            pagingStates.isRefreshing.hide()
            pagingStates.isLoading.hide()
        }
    }

    /** The screen's flags: a page is loading (the paging flag) and the scroll-to-top button shows. */
    inner class UiState {
        /**
         * Returns the paging flag object itself, so a change through either name is seen by both.
         */
        val isLoading: ObservableBoolean get() = pagingStates.isLoading
        val isScrollTopVisible = ObservableBoolean(false)
    }

    val uiState = UiState()

    /** The cursor of the last loaded page; null before the first page. */
    var cursor: PaginationCursor?
        get() = nextCursor
        set(value) {
            // Setting null makes the next load request the first page. Loaded rows are kept.
            nextCursor = value
        }

    /** Every loaded product, in list order. */
    val items: MutableList<ProductListItem> get() = products

    /** Loads the page after [cursor]. */
    fun load() = loadProducts()

    /** The list's impression logger (the log service's), which the screen attaches to its list. */
    val impressionTracker: ImpressionLogger get() = logService.listImpressionLogger

    /** Restarts the list's impression tracking: the logged positions and objects are forgotten, so page 1 logs again. */
    inner class ListTracker {
        fun reset() = logService.listImpressionLogger.setObjects(emptyList())
    }

    val listTracker = ListTracker()

    /** The screen's streams: a product group to open, list events, and a list position to return as the result. */
    class Events {
        val navigation = MutableLiveData<String>()
        // loadProducts posts ShowLastProductImpressionEvent here after each successful page.
        val event = MutableLiveData<RepurchaseListViewModelEvent>()
        val easyEvent = MutableLiveData<Int>()
    }

    val events = Events()

    /** Builds the screen's view model; the repurchase page logger gives the screen's lifecycle owner. */
    interface Factory {
        fun create(page: RepurchaseListPage): FrequentlyPurchasedProductDetailViewModel
    }
}
