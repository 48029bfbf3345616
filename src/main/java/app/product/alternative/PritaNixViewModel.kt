/*
 * Holds the alternative-product list for a base product and handles reload and wishlist events
 * from its rows. Products are fetched through the use case's a field as a ProductListFetcher, 20
 * at a time, for the current page. Results go to a CallbackDispatcher bound to this view model.
 * Wishlist changes go through its b field as an UpdateFavoriteUseCase, and guests get an event
 * instead. reset returns the paging state to the first page, empties the list and fetches again.
 */
package app.product.alternative

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.api.holders.ProductListFetcher
import app.dispatch6.CallbackDispatcher
import app.event3.BaseEventViewModel
import app.event3.UiEvent
import app.favorite.UpdateFavoriteUseCase
import app.product.ui.ProductEvent
import app.product.alternative.event.PritaNixEvent
import app.dispatch8.ResponseHandler
import app.session.UserSession
import app.ui.toggle.ToggleItem
import app.util3.setFalse
import app.util3.setTrue
import com.google.android.gms.internal.ads.pz_2
import common.viewmodel.BindingHolder
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import product.recommend2.InactiveRecommendViewModel

/**
 * The useCase is built by SwitchingProvider type 0, which fills a with a ProductListFetcher and b
 * with an UpdateFavoriteUseCase. The casts below rely on this.
 */
class PritaNixViewModel @AssistedInject constructor(
    val useCase: pz_2,
    @Assisted val baseProductUuid: String,
    @Assisted val logService: InactiveRecommendViewModel
) : BaseEventViewModel() {

    var isLoaded = false

    /**
     * Its observable is set true by reset before a fresh fetch.
     */
    val loadingState = BindingHolder(2)

    val networkStatus = ObservableField<NetworkStatus>(NetworkStatus.LOADING)

    /**
     * Cleared by reset. lastPageLoaded goes back to -1 and page back to 1 at the same time.
     */
    val products = ArrayList<Any>()
    var lastPageLoaded = -1
    var page = 1
    /**
     * Its checked flag is cleared before each reload and reset.
     */
    val itemsWrapper = ToggleItem(this)

    val disposables = CompositeDisposable()

    init {
        // Attaching in init registers the view model with logService as soon as it is built,
        // before any fetch.
        logService.attach(this)
    }

    fun loadProducts() {
        (useCase.a as ProductListFetcher).fetchProductList(
            productUuid = baseProductUuid,
            page = page,
            size = 20,
            callback = CallbackDispatcher(14, this)
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {

            is ReloadEvent.Reload -> {
                itemsWrapper.checked.setFalse()
                loadProducts()
            }

            is ProductEvent.ItemSelected -> {
                val product = entity.item
                val userUuid = UserSession.getUserInfo()?.uuid
                // The user counts as a guest when there is no uuid, when it is empty or when it
                // equals the fixed id below; any exception during the check also counts as guest.
                val isGuest = try {
                    userUuid.run {
                        isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == this
                    }
                } catch (e: Exception) {
                    true
                }

                if (isGuest) {
                    // Guests get the Empty event and no wishlist request is made.
                    onEntityAdded(PritaNixEvent.Empty)
                } else {

                    val isSelectedObservable: ObservableBoolean = product.isSelectedObservable
                    // The selection is read before the request, and that same value goes both to
                    // the ResponseHandler and to addToWishlist.
                    val isSelected: Boolean = isSelectedObservable.get()

                    (useCase.b as UpdateFavoriteUseCase).addToWishlist(
                        disposables,
                        product.productResponse.uuid,
                        ResponseHandler(product, isSelected, 1),
                        isSelected
                    )
                }
            }
        }
    }

    /**
     * It must be called to restart from page 1. All four state changes happen before loadProducts,
     * so the fetch uses page 1.
     */
    fun reset() {
        lastPageLoaded = -1
        page = 1
        products.clear()
        loadingState.observable.setTrue()
        itemsWrapper.checked.setFalse()
        loadProducts()
    }

    @AssistedFactory
    interface Factory {

        fun create(
            baseProductUuid: String,
            logService: InactiveRecommendViewModel
        ): PritaNixViewModel
    }
}
