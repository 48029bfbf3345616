package app.artist.product2

import android.text.SpannableString
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.artist.product.VideoApiHolder
import app.context.ContextProvider
import app.entity.UiEvent
import app.event3.BaseEventViewModel
import app.product.ui.ProductEvent
import app.session.UserSession
import viewstate.CollapsingToolbarRefreshObservables
import app.ui.list2.ViewTypedItem
import filterquery.findSortValue
import filterquery.groupValuesByKey
import app.usecase.AddressUseCase
import app.util.Result2
import app.util3.setFalse
import app.util3.setTrue
import app.wiring2.WishlistController
import functions.Callback
import app.event4.FavoriteStatusChanged
import app.product.badge.OptionBadgeItem
import artist.productbundle.ArtistProductBundleEvent
import artist.productbundle.ArtistProductBundleState
import artist.productbundle.log.ArtistProductBundleLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import product.viewholder.SelectableItemModel

/**
 * 작가 상품 목록 조회와 찜 처리를 담당하는 뷰모델.
 */
class ArtistProductListViewModel(
    val useCase: AddressUseCase,
    val artistUuid: String,
    title: String,
    nudgingMessage: CharSequence,
    stringProvider: ContextProvider,
    val logService: ArtistProductBundleLogger,
) : BaseEventViewModel() {

    /**
     * The page starts at 1. selectedIndex of -1 means nothing is selected.
     */
    var hasMore = false
    @JvmField val observables = CollapsingToolbarRefreshObservables()
    @JvmField val networkStatus = ObservableField(NetworkStatus.LOADING)
    val disposables = CompositeDisposable()
    private var productRequest: Disposable? = null
    var selectedIndex = -1
    var page = 1
    val listener = SelectableItemModel(this)
    /**
     * Keeps insertion order, so the filters and sort built from it are stable.
     */
    val selectedIds = linkedSetOf<Pair<String, String>>()
    val items = ArrayList<ViewTypedItem<*>>()

    init {
        // The logger is attached before the title and message are set.
        logService.attach(this)
        // TextUtils2.format (nowhere; what it does to the title is not in the code): the plain title stands.
        (observables.title as ObservableField<Any?>).set(SpannableString.valueOf(title))
        // a_2.b(stringProvider, ..) (nowhere; what it does to the message is not in the code): the plain message stands.
        (observables.text as ObservableField<Any?>).set(nudgingMessage)
    }

    fun requestProductList() {
        // Cancels the pending product request so a stale response cannot overwrite a newer one.
        // In-flight wishlist calls that share this container are kept.
        productRequest?.let { disposables.remove(it) }
        val apiHolder = useCase.apiHolder as VideoApiHolder
        val request = ProductListRequest(
            filters = selectedIds.groupValuesByKey(),
            sort = selectedIds.findSortValue(),
            page = page,
        )
        // Both outcomes end the refresh indicator, so pull-to-refresh never stays spinning.
        val onResult: (Result2<*>) -> Unit = { result ->
            if (result is Result2.Success<*>) {
                networkStatus.set(NetworkStatus.SUCCESS)
            } else {
                networkStatus.set(NetworkStatus.FAILURE)
            }
            (observables.refresh as ObservableBoolean).setFalse()
        }
        // 입출력 스레드에서 조회하고 메인 스레드에서 결과를 전달
        val observed = apiHolder.api.searchArtistProducts(artistUuid, request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Errors are sent to the same handler as failures, so a network error gives ERROR rather
        // than a crash.
        val single = io.reactivex.internal.operators.single.SingleDoOnError(observed) { error ->
            onResult(Result2.Failure<Any>(error))
        }
        val disposable = single.subscribe { response ->
            onResult(Result2.Success(response))
            showProducts(response.item)
        }
        productRequest = disposable
        disposables.add(disposable)
    }

    /**
     * A page of the artist's products: each becomes an up-sell product row (OptionBadgeItem) placed after the rows
     * already listed, and the screen gets the whole list (ArtistProductBundleState.Loaded).
     */
    fun showProducts(response: kr.zalnobex.me.idus.api.model.product.ProductListResponse?) {
        response?.products.orEmpty().forEach { product ->
            items.add(OptionBadgeItem(app.product.ui.ProductItemStateFactory.createItemState(product, items.size, eventNotifier = this)))
        }
        hasMore = false
        onEntityAdded(ArtistProductBundleState.Loaded(ArrayList(items)))
    }

    /**
     * Disposing, unlike clearing, also rejects any later additions after the view model is gone.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ArtistProductBundleEvent.ClickRetry -> {
                // Hides the retry view before the new request.
                listener.isVisible.setFalse()
                requestProductList()
            }

            is ProductEvent.ItemSelected -> {
                val item = entity.item
                // Creates and stores a session on first use, so later lookups share one instance.
                var session = UserSession.instance
                if (session == null) {
                    session = UserSession()
                    UserSession.instance = session
                }
                val userUuid = UserSession.getUserInfo(session)?.uuid
                // 사용자 UUID가 없거나 기본값이면 true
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
                    onEntityAdded(ArtistProductBundleState.RequireLogin)
                } else {
                    // The current liked state is passed so the controller knows which way to
                    // toggle. The handler flips it only on success.
                    val likes = item.isSelectedObservable.get()
                    val wishlistController = useCase.wishlistController as WishlistController
                    wishlistController.addToWishlist(
                        disposables,
                        item.productResponse.uuid,
                        ArtistFollowHandler(item, likes, 0).let { handler -> object : Callback { override fun invoke(p1: Any?): Any? = handler(p1 as Result2<*>) } },
                        likes
                    )
                }
            }
        }
    }

    /**
     * A favourite changed elsewhere (FavoriteStatusChanged on the EventBus, as ArtistFollowHandler posts it): the up-sell
     * product rows (OptionBadgeItem, UpSellAdapter's PRODUCT rows) of that product take the new state.
     */
    fun onFavoriteChanged(event: FavoriteStatusChanged) {
        items.filterIsInstance<OptionBadgeItem>().map { it.item }
            .filter { it.productResponse.uuid == event.uuid }
            .forEach { it.isSelectedObservable.set(event.isFavorite) }
    }

    /**
     * Resets paging and selection and empties the list, then shows the refresh indicator before
     * reloading from page 1.
     */
    fun resetAndReload() {
        selectedIndex = -1
        page = 1
        items.clear()
        (observables.refresh as ObservableBoolean).setTrue()
        listener.isVisible.setFalse()
        requestProductList()
    }

    /**
     * The remaining dependencies are supplied by the implementation, so callers pass only these
     * four values.
     */
    interface Factory {
        fun create(artistUuid: String, title: String, nudgingMessage: CharSequence, eventService: ArtistProductBundleLogger)
                : ArtistProductListViewModel
    }
}
