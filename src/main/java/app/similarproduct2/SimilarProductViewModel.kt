/*
 * Drives a similar-products sheet for one product. loadSimilarProducts fetches a page through the
 * UserApiProvider in ProviderHolder.first, and onLoadSimilarProductsResponse appends rows and
 * publishes the list. A tap on a row toggles its favourite through the WishlistController in
 * ProviderHolder.second; the result reaches FavoriteResponseConsumer and then the EventBus.
 * onFavoriteChanged listens on that bus and updates matching rows, so the sheet's own taps come
 * back through the same path. paginationCursor also marks the first page: it stays null until a
 * page succeeds.
 */
package app.similarproduct2

import app.favorite.similar2.SimilarProductHeaderItem
import app.delegate.ProviderHolder
import app.event3.BaseEventViewModel
import app.event4.FavoriteStatusChanged
import app.product.ui.ProductEvent
import app.product.ui.ProductItemState
import app.state.factory.FavoriteAdTracker
import app.wiring2.WishlistController
import functions.Callback
import app.wiring2.UserApiProvider
import com.google.android.gms.internal.ads.pz_2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import sale.bus.EventBus
import w30.UiEvent
import androidx.databinding.ObservableBoolean
import app.product.ui.ProductItemStateFactory
import app.similarproduct.SimilarProductItem
import app.util.Result2
import kr.zalnobex.me.idus.api.model.favorite.SimilarProductsResponse
import similarproductstate.SimilarProductState

class SimilarProductViewModel @AssistedInject constructor(
    @Assisted("productUuid") private val productUuid: String,
    @Assisted("productImageUrl") productImage: String,
    private val useCase: ProviderHolder,
    @Assisted val logService: FavoriteAdTracker
) : BaseEventViewModel() {

    var paginationCursor: PaginationCursor? = null

    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the rows in display order. The loader appends rows, and favourite updates change rows
     * in place.
     */
    val items = ArrayList<Any>()
    val adapter = pz_2(13)
    val productImage = SimilarProductHeaderItem(productImage)
    /**
     * Subscribed at construction and disposed in onCleared; events are observed on the main
     * thread.
     */
    private val productSubscription : io.reactivex.disposables.Disposable =
        EventBus.observe(FavoriteStatusChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onFavoriteChanged)


    public override fun onCleared() {
        compositeDisposable.dispose()
        productSubscription.dispose()
    }

    // BaseEventViewModel ======================================================================================
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ProductEvent.ItemSelected -> {
                val product = entity.item
                // The selection before the tap goes to FavoriteResponseConsumer, which posts its
                // negation on success. For example, an unselected row (false) leads to
                // FavoriteStatusChanged with isFavorite true.
                val wasFavorite = product.isSelectedObservable.get()
                (useCase.second as WishlistController).addToWishlist(
                    compositeDisposable,
                    product.productResponse.uuid,
                    FavoriteResponseConsumer(product, wasFavorite).let { consumer -> object : Callback { override fun invoke(p1: Any?) = consumer(p1) } },
                    wasFavorite
                )
            }
        }
    }

    override fun observeEvents() {
        super.observeEvents()
        logService.observeLogs(this)
    }

    // util functions ======================================================================================
    /** A favourite change from anywhere (this sheet included) updates the matching product rows. */
    private fun onFavoriteChanged(event: FavoriteStatusChanged) {
        // Only SimilarProductItem rows are checked, and every row with the event's uuid is set.
        items.filterIsInstance<SimilarProductItem>().map { it.source }
            .filter { it.productResponse.uuid == event.uuid }
            .forEach { it.isSelectedObservable.set(event.isFavorite) }
    }

    /**
     * One page of similar products: the rows are appended after the header and the rows already
     * shown, and the whole list goes to the sheet (UiEventObserver kind 23). A first page without
     * products reports Empty; a failed first page shows the error, a failed later page stays silent.
     */
    private fun onLoadSimilarProductsResponse(result: Result2<SimilarProductsResponse>) {
        (adapter.a as ObservableBoolean).set(false)
        (adapter.b as ObservableBoolean).set(false)
        // This must be read before paginationCursor is overwritten below.
        val isFirstPage = paginationCursor == null
        if (result is Result2.Success) {
            val products = result.value.products.orEmpty()
            if (isFirstPage && products.isEmpty()) {
                onEntityAdded(SimilarProductState.Empty)
                return
            }
            // Positions continue from the rows already present: with 10 rows shown, the first
            // product of the next page gets position 10.
            val start = items.count { it is SimilarProductItem }
            products.forEachIndexed { index, product ->
                val state = ProductItemStateFactory.createItemState(response = product, position = start + index, eventNotifier = this)
                items.add(SimilarProductItem(state, this))
            }
            // A later page with no products still reaches this line, so it replaces the cursor and
            // republishes the unchanged list.
            paginationCursor = result.value.paginationCursor
            onEntityAdded(SimilarProductState.Loaded(items))
        } else if (result is Result2.Failure && isFirstPage) {
            handleError(result.error, false)
        }
    }

    fun loadSimilarProducts() {
        // Called as a function with the product uuid, the disposable container and the response
        // callback.
        val getSimilarProductList = useCase.first as UserApiProvider
        getSimilarProductList(productUuid, compositeDisposable, this::onLoadSimilarProductsResponse)
    }

    @AssistedFactory
    interface SimilarProductViewModelFactory {
        fun create(
            @Assisted("productUuid") productUuid: String,
            @Assisted("productImageUrl") productImage: String,
            logService: FavoriteAdTracker
        ): SimilarProductViewModel
    }
}
