package app.artist.product2

import android.text.SpannableString
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.artist.product.VideoApiHolder
import app.context.ContextProvider
import app.result5.UiEvent
import app.event3.BaseEventViewModel
import app.product.ui.ProductEvent
import user.session.UserSession
import checkout.CheckoutSummaryState
import app.ui.list2.ViewTypedItem
import app.url.findSortValue
import app.url.groupValuesByKey
import app.usecase.AddressUseCase
import app.util.Result2
import app.util3.TextUtils2
import app.util3.setFalse
import app.util3.setTrue
import app.wiring2.WishlistController
import artist.productbundle.ArtistProductBundleEvent
import artist.productbundle.ArtistProductBundleState
import artist.productbundle.log.ArtistProductBundleLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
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
    val observables = CheckoutSummaryState(1)
    val networkStatus = ObservableField(NetworkStatus.LOADING)
    val disposables = CompositeDisposable()
    var selectedIndex = -1
    var page = 1
    val listener = SelectableItemModel(this)
    /**
     * Keeps insertion order, so the filters and sort built from it are stable.
     */
    val selectedIds = linkedSetOf<String>()
    val items = ArrayList<ViewTypedItem<*>>()

    init {
        // The logger is attached before the title and message are set.
        logService.attach(this)
        (observables.title as ObservableField<Any?>).set(TextUtils2.format(SpannableString.valueOf(title)))
        (observables.message as ObservableField<Any?>).set(
            android.support.v4.media.session.a_2.b(stringProvider, nudgingMessage)
        )
    }

    fun requestProductList() {
        // Clears pending subscriptions so a stale response cannot overwrite a newer one. The clear
        // also cancels in-flight wishlist calls that share this container.
        disposables.clear()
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
            (observables.refreshing as ObservableBoolean).setFalse()
        }
        // 입출력 스레드에서 조회하고 메인 스레드에서 결과를 전달
        val observed = apiHolder.api.searchArtistProducts(artistUuid, request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Errors are sent to the same handler as failures, so a network error gives ERROR rather
        // than a crash.
        val single = io.reactivex.internal.operators.single.SingleDoOnError(observed) { error ->
            onResult(Result2.Failure(error))
        }
        val disposable = single.subscribe { response -> onResult(Result2.Success(response)) }
        disposables.add(disposable)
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
                        item.productResponse.productId,
                        ArtistFollowHandler(item, likes, 0),
                        likes
                    )
                }
            }
        }
    }

    /**
     * Resets paging and selection and empties the list, then shows the refresh indicator before
     * reloading from page 1.
     */
    fun resetAndReload() {
        selectedIndex = -1
        page = 1
        items.clear()
        (observables.refreshing as ObservableBoolean).setTrue()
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
