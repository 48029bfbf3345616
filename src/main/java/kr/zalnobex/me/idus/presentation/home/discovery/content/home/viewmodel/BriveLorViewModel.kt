/*
 * Builds and pages a discovery feed for a list screen. reload clears all paging state and requests
 * the first page. loadMore requests later pages with the cursor, seed uuids and count kept from
 * the previous answer. onDiscoveryLoaded turns each answer into product, showroom and category
 * rows, appends them to viewItems, keeps the load-more footer last while a cursor remains, and
 * emits the whole list. Favourite changes arrive from the event bus and from UI events, and a
 * related-products row can be inserted below a tapped product. Every request shares one
 * CompositeDisposable, which onCleared disposes together with the bus subscription.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.content.home.viewmodel

import android.text.SpannableStringBuilder
import androidx.lifecycle.viewModelScope
import app.listing.ListEvent
import app.listing.ProductEvent
import app.event3.BaseEventViewModel
import sale.bus.EventBus
import home.discovery.item.ProductItem2
import category.CategoryShopItem
import com.google.android.gms.internal.ads.p9_2
import app.util.Result2
import app.result5.UiEvent
import app.event4.FavoriteStatusChanged
import loadmore.LoadMoreItem
import app.observer.CallbackAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.v2.api.model.main.discovery.DiscoveryType
import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorResponse
import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.showroom.AutoImageChangeHandler
import app.discovery.DiscoveryItem2
import app.discovery.DiscoveryItemState
import app.discovery.BriveLorItem as HomeDiscoveryItem
import home.discovery3.BriveLorLoader
import app.logging2.AppLog
import user.session.UserSession
import home.discovery.adapter.BriveLorItem
import app.uistate.DiscoveryUiState
import kr.jalveren.iduscommon.util.DecoratedMapperGetDecoratedStringFunction
import app.model.DecoratedStringFormatter
import recommend.RecommendPresenter
import app.wiring2.WishlistController
import app.util3.TextUtils2
import app.util3.setFalse
import app.util3.setTrue
import app.util3.toBooleanOrFalse
import wishlist.WishlistCallback
import home.discovery.BriveLorCategoryItem
import home.discovery.BriveLorListItem
import home.discovery3.ApiHolderF
import app.home.action.ListImpressionData
import io.reactivex.schedulers.Schedulers
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorRelatedProductResponse
import org.json.JSONObject

class BriveLorViewModel(
    val useCase: p9_2,
    val logService: RecommendPresenter
) : BaseEventViewModel() {

    /**
     * Holds the observable flags the screen binds: the loading spinner, footer visibility and
     * network status.
     */
    val uiState = DiscoveryUiState()
    /**
     * Set from outside; when present, its items mirror the showroom rows of the current load.
     */
    var showroomSection : AutoImageChangeHandler? = null

    /**
     * Cursor for the next page. Null means no further page, and null is also what reload sends for
     * the first page.
     */
    var mNextPage : String? = null
    var loadingItem : LoadMoreItem
    /**
     * Guards loadMore against overlapping requests; only onNextPageResult clears it.
     */
    var loading = false

    /**
     * Seed list from the last answer, sent back with the next page request.
     */
    var recentProductUuids : List<String>? = null

    val disposables = CompositeDisposable()

    /**
     * viewItems is the full adapter list, footer included; products keeps only the DiscoveryItem2
     * rows handed to logService.
     */
    val viewItems: ArrayList<Any> = arrayListOf()
    val products: ArrayList<Any> = arrayListOf()

    /**
     * Event bus subscription; it is disposed separately from the request disposables.
     */
    val productFavorite : Disposable

    /**
     * Taken from the answer's nextPage field and passed back as the loader's third argument.
     */
    var totalCount:Int? = null

    // Last page loaded time.
    var lastRefreshTime: Long = 0

    /**
     * Product whose related row is waiting to be fetched; cleared once a row is inserted or the
     * product has left the list.
     */
    var pendingRelatedProduct : ProductItem2? = null

    init {
        // Created in init because the footer item needs a reference to this view model.
        loadingItem = LoadMoreItem(this)

        // Events are observed on the main thread before onFavoriteStatusChanged touches the list
        // and observable fields.
        productFavorite = EventBus.observe(FavoriteStatusChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (
                { event -> onFavoriteStatusChanged(event) },
                CallbackAdapter(2,AppLog::logError)
            )
        logService.attach(this)
    }

    fun reload() {
        uiState.loading.setTrue()
        uiState.footerVisible.set(false)

        // All paging state is reset before the request, so the first page is asked for with a null
        // cursor, seeds and count, and onDiscoveryLoaded sees a startPosition of 0.
        viewItems.clear()
        products.clear()
        recentProductUuids = null
        mNextPage = null
        totalCount = null

        loadingItem.loading.setFalse()
        (useCase.a as BriveLorLoader).loadBriveLor(mNextPage, recentProductUuids, totalCount, disposables,
            { result -> onFirstPageResult(result) }
        )
    }

    /**
     * The first page's answer (moved here from app.dispatch.DispatchFunction kind 21). The spinner
     * stops; a loaded page replaces the showrooms the auto image change handler cycles and is handed
     * to onDiscoveryLoaded; a failure shows the retry layout; any other result leaves the list shown.
     */
    private fun onFirstPageResult(result: Any?) {
        uiState.loading.setFalse()
        when (result) {
            is Result2.Success<*> -> {
                // Old showrooms are dropped before onDiscoveryLoaded appends the new ones, so a
                // reload does not duplicate them.
                showroomSection?.items?.clear()
                onDiscoveryLoaded(result.value as BriveLorResponse)
            }
            is Result2.Failure<*> -> uiState.networkStatus.set(NetworkStatus.FAILURE)
            else -> uiState.networkStatus.set(NetworkStatus.SUCCESS)
        }
    }

    fun loadMore() {
        // With no cursor there is no further page, and the call does nothing.
        if(mNextPage != null) {

            if (loading) {
                return
            }
            loading = true

            (useCase.a as BriveLorLoader).loadBriveLor(mNextPage, recentProductUuids, totalCount, disposables,
                { result -> onNextPageResult(result) }
            )
        }
    }

    /**
     * A next page's answer (moved here from app.callbacks.CallbackDispatcher kind 24): a failure
     * shows the footer's retry, and loading is reset on every result so another page can be
     * requested.
     */
    private fun onNextPageResult(result: Any?) {
        val res = result as Result2<*>
        uiState.loading.setFalse()
        when (res) {
            is Result2.Success -> onDiscoveryLoaded(res.value as BriveLorResponse)
            is Result2.Failure -> loadingItem.loading.setTrue()
            else               -> uiState.networkStatus.set(NetworkStatus.SUCCESS)
        }
        // Reset after the result is handled, so the next scroll can request again.
        loading = false
    }

    /**
     * A favourite change posted on the event bus (moved here from app.observer.ActionHandler kind 22):
     * only the first product whose id matches the event uuid is toggled in place; with no match the
     * list is put into loading and a Retry is requested.
     */
    private fun onFavoriteStatusChanged(event: FavoriteStatusChanged) {
        // Only ProductItem2 rows are searched.
        val product = viewItems
            .filterIsInstance<ProductItem2>()
            .find { it.productId == event.uuid }
        if (product != null) {
            product.isFavorite.set(event.isFavorite)
        } else {
            uiState.loading.setTrue()
            sendEvent(ListEvent.Retry)
        }
    }

    fun onDiscoveryLoaded(result : BriveLorResponse){
        // Positions of new rows continue from the number of products already held. With 20
        // products loaded, index 0 of the next page gets position 20.
        val startPosition = products.size

        uiState.networkStatus.set(NetworkStatus.SUCCESS)

        viewItems.run{
            // The footer is taken out so new rows land before it; it is added back below if a
            // cursor remains.
            remove(loadingItem)
        }

        val loadedItems = arrayListOf<Any>()

        // The index counts every item, including skipped or UNKNOWN ones, so positions can have
        // gaps.
        result.items?.mapIndexed { index, item ->
            val position = index + startPosition
            when (item.type) {
                DiscoveryType.PRODUCT -> {
                    // An item of type PRODUCT without a product body adds no row.
                    item.product?.let { product ->
                        val thumbNailBadge: ThumbNailBadge? = product.thumbNailBadge
                        loadedItems.add(
                            ProductItem2(
                                position,
                                product.uuid ?: "",
                                product.imageUrl ?: "",
                                product.artistUuid ?: "",
                                product.artistName ?: "",
                                product.artistImage ?: "",
                                toBooleanOrFalse( product.isFavorite ),
                                !thumbNailBadge?.labels.isNullOrEmpty(),
                                thumbNailBadge?.bgColor?.let { TextUtils2.parseColor(it, "#99000000") } ?: 0,
                                (thumbNailBadge?.labels ?: emptyList()).joinTo(SpannableStringBuilder(), " ", transform = DecoratedStringFormatter(false)),
                                product.logProperty ?: "",
                                this
                            )
                        )
                    }
                }
                DiscoveryType.SHOWROOM -> {
                    item.showroom?.let { showroom ->
                        loadedItems.add(
                            BriveLorItem(
                                position,
                                showroom.id ?: "",
                                showroom.title ?: "",
                                showroom.imageUrls ?: emptyList(),
                                this
                            )
                        )
                    }
                }
                DiscoveryType.CATEGORY_SHOP -> {
                    item.categoryShop?.let { item ->
                        loadedItems.add(
                            CategoryShopItem(
                                position,
                                item.id ?: "",
                                (item.title ?: emptyList()).joinTo(SpannableStringBuilder(), " ", transform = DecoratedMapperGetDecoratedStringFunction),
                                item.imageUrl ?: "",
                                item.linkLabel ?: "",
                                this
                            )
                        )
                    }
                }
                // Unknown items add no row but still use up an index.
                DiscoveryType.UNKNOWN -> Unit
            }
        }

        showroomSection?.apply {
            items.addAll( ( loadedItems.filter { it is BriveLorItem }.map {
                it as BriveLorItem
            }) )
        }

        viewItems.addAll(loadedItems)

        // Only DiscoveryItem2 rows are kept for the impression logger.
        products.addAll(loadedItems.filter { it is DiscoveryItem2 }.map { it as DiscoveryItem2 })

        recentProductUuids = result.seedUuidList
        mNextPage = result.pagingCursor?.let { it.next }
        // The answer's nextPage value is stored as totalCount and sent with the next request.
        totalCount = result.nextPage

        if(mNextPage != null) {
            viewItems.add(loadingItem)
        }

        loadingItem.loading.setFalse()
        // The whole list is emitted each time, not just the new rows.
        emit(ListEvent.Items2(viewItems))

        lastRefreshTime = System.currentTimeMillis()

        // The first page replaces the logger's rows; later pages are added starting at
        // startPosition.
        if (startPosition == 0) {
            logService.replaceObjectsOfARow(products)
        } else {
            logService.addObjectsInTheRow(startPosition, loadedItems.filter { it is DiscoveryItem2 }.map { it as DiscoveryItem2})
        }
    }

    // 찜 toggle
    fun toggleFavorite(discovery : DiscoveryItemState) {

        // On the guest path the list is refreshed and no wishlist call is made.
        fun onFetchWishList() = emit(ListEvent.Refresh)

        // A missing, empty or guest uuid counts as a guest
        val userUuid = UserSession.getInstance().getUserInfo()?.uuid
        // Any exception while checking the uuid counts as a guest.
        val isGuest = try {
            userUuid == null || "" == userUuid || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
        } catch (e: Exception) {
            true
        }

        if(isGuest) {
            onFetchWishList()
            return
        }

        // The current selected state goes both to the controller and to the callback that receives
        // its answer.
        val isFavorite = discovery.selected.get()
        (useCase.b as WishlistController).addToWishlist(disposables, discovery.label, WishlistCallback(1, discovery, isFavorite), isFavorite)
    }

    /**
     * Disposing the CompositeDisposable cancels every pending loader, wishlist and related-product
     * request.
     */
    public override fun onCleared() {
        disposables.dispose()
        productFavorite.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when {
            // AddToCart and ShareProduct2 both lead to toggleFavorite with the event's product.
            entity is ProductEvent.AddToCart -> toggleFavorite(entity.product)
            entity is ProductEvent.Back -> {
                // The footer's loading flag is cleared first. loadMore still does nothing if there
                // is no cursor or a request is in flight.
                loadingItem.loading.setFalse()

                loadMore()
            }
            entity is ProductEvent.ClearAll -> emit(ListEvent.Retry)
            entity is ProductEvent.RemoveFromCart -> {
                // At most one existing related-product row, the first one found, is removed before
                // the new product is remembered.
                viewItems.find { (it as HomeDiscoveryItem).viewType3 == BriveLorListViewType.RELATED_PRODUCT }?.run {
                    viewItems.remove(this)
                }
                pendingRelatedProduct = entity.product

            }
            entity is ProductEvent.ShareProduct2 -> {
                toggleFavorite(entity.product)
            }
        }
    }

    /**
     * Fetches the products related to the pending product (the product row tapped last; set on
     * ProductEvent.RemoveFromCart, called from the fragment's onResume). The answer comes from
     * DiscoveryApi.fetchRelatedProducts (useCase.c, ApiHolderF); a failed call is logged and keeps the
     * product pending, so the next resume asks again.
     */
    fun loadRelatedProduct() {
        // With no pending product there is nothing to fetch.
        val product = pendingRelatedProduct ?: return
        disposables.add(
            (useCase.c as ApiHolderF).api.fetchRelatedProducts(product.productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> onRelatedProductLoaded(product, response.item) }, { AppLog.logError(it) })
        )
    }

    /**
     * Puts the related products in as one RELATED_PRODUCT row (BriveLorListItem, bound by
     * BriveLorListHolder) below the grid row holding [product], and clears the pending product. An
     * answer without products inserts nothing (app/velrinor/ResponseHandler kind 5 counts it as Empty).
     * Rows: BriveLorCategoryItem(position, base product uuid, product uuid, image, log property, this,
     * favourite) - the fields RecommendPresenter logs as position / baseProductUuid / productUuid /
     * productLogDetail and toggleFavorite reads as label / selected.
     */
    fun onRelatedProductLoaded(product: ProductItem2, response: BriveLorRelatedProductResponse?) {
        // An empty answer returns before the pending product is cleared, so it stays pending.
        val relatedProducts = response?.products
        if (relatedProducts.isNullOrEmpty()) return
        // If the product is no longer in the list, for example after a reload, the pending product
        // is dropped.
        val itemIndex = viewItems.indexOf(product)
        if (itemIndex < 0) {
            pendingRelatedProduct = null
            return
        }
        val nextIndex = itemIndex + 1
        // Insert below the row holding the product in the two-column grid
        val insertIndex = (if (nextIndex % 2 != 0) itemIndex + 2 else nextIndex).coerceAtMost(viewItems.size)
        // An answer without a request product gives an empty base uuid to the logger and the rows.
        val baseProductUuid = response.requestProduct?.uuid.orEmpty()
        // Impression positions are 1-based, row positions 0-based.
        val impressionLogData = relatedProducts.mapIndexed { position, related ->
            JSONObject().apply {
                put("position", position + 1)
                put("product_uuid", related.uuid)
                put("product_log_detail", related.logProperty)
            }
        }
        val impressionEvent = RecommendPresenter.buildImpressionEvent(baseProductUuid)
        // The impression logger is tied to the lifecycle of logService's owner and is built from
        // the 1-based positions above.
        val logger = ListImpressionData(ListImpressionLogger(logService.owner.lifecycle, impressionEvent), impressionLogData, impressionEvent, true)
        val items = relatedProducts.mapIndexed { position, related ->
            BriveLorCategoryItem(
                position,
                baseProductUuid,
                related.uuid.orEmpty(),
                related.imageUrl.orEmpty(),
                related.logProperty.orEmpty(),
                this,
                related.isFavorite.toBooleanOrFalse()
            )
        }
        // The row's first field is the cover image the generated ProductRelatedBinding shows (the
        // requested product's thumbnail), its name the section title.
        viewItems.add(insertIndex, BriveLorListItem(response.requestProduct?.imageUrl, response.title, items, logger))
        // The full list is emitted again so the adapter shows the inserted row.
        emit(ListEvent.Items2(viewItems))
        pendingRelatedProduct = null
    }

    fun hideRefreshNudging() {

        // The nudge is hidden only while the footer is visible.
        if(uiState.footerVisible.get()) {
            viewModelScope.launch {
                // lastRefreshTime is zeroed at once, before the delay.
                lastRefreshTime = 0
                delay(2000)
                // The footer is checked again after two seconds. Dismiss is emitted only if it is
                // still shown, and the footer is hidden either way. The coroutine runs in
                // viewModelScope, so it stops when the view model is cleared.
                if(uiState.footerVisible.get()) {
                    emit(ListEvent.Dismiss)
                }
                uiState.footerVisible.set(false)
            }
        }
    }


    /**
     * create takes only the RecommendPresenter, so an implementation has to supply the useCase
     * constructor argument itself.
     */
    interface BriveLorViewModelFactory {

        fun create(logService: RecommendPresenter): BriveLorViewModel
    }
}
