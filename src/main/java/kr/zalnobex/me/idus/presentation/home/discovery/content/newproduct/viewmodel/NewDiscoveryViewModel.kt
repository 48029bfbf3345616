/*
 * Drives the new-discovery product list by paging products through a cursor and posting them as
 * one list of rows. Each response becomes a subtitle row, product rows and a load-more row.
 * refresh and loadMore both call the list loader with the stored cursor and send the result to
 * onProductsLoaded. That method rebuilds the rows, stores the next cursor and updates the
 * tracker's impression logs. Taps come back through onBeforeEntityUpdated, which opens screens,
 * asks for login or toggles wishlist state. A bus subscription keeps favorite flags in step with
 * changes made elsewhere until onCleared disposes it together with the load subscriptions.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.viewmodel

import android.text.SpannableStringBuilder
import app.model.DecoratedStringFormatter
import app.result5.UiEvent
import sale.bus.EventBus as RxBus
import app.util3.getBooleanValue
import app.util3.setFalse
import app.util3.setTrue
import app.event4.FavoriteStatusChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.main.discovery.NewDiscoveryProductResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import listobservables.ProductListObservables
import app.logging2.AppLog
import productstate.ProductEvent
import productstate.ProductListState
import app.discovery.newproduct.NewDiscoveryItem
import discovery.tracking.DiscoveryTracker
import app.home.recommend2.DiscoveryProductItem
import jr0.CasualGiftItemModel as NewDiscoverySubtitleItem
import app.home.survey.ObjectHolder as NewDiscoveryUseCase
import app.home.discovery.GetNewDiscoveryList
import app.wiring2.WishlistController
import functions.Callback
import app.util.Result2
import listitem.ItemIdentifiable
import app.util3.toBooleanOrFalse
import app.resources.ResourceStringProvider
import user.session.UserSession as UserInfoManager
import app.event3.BaseEventViewModel
import loading.LoadingIndicator
import t80.NewDiscoveryAction

class NewDiscoveryViewModel(
    private val logService: DiscoveryTracker,
    private val useCase: NewDiscoveryUseCase,
    private val stringProvider: ResourceStringProvider
) : BaseEventViewModel() {

    interface Factory {
        fun create(logService: DiscoveryTracker): NewDiscoveryViewModel
    }

    /**
     * Cursor for the next page. When it is null, loadMore does nothing and no load-more row is
     * added.
     */
    private var nextCursor: String? = null

    /**
     * Set while a loadMore request is in flight so that repeated triggers cannot start a second
     * page request. The load callback clears it.
     */
    private var loadingMore = false

    /**
     * Holds the load and wishlist subscriptions so that onCleared can stop them together.
     */
    private val disposables = CompositeDisposable()

    val uiState = ProductListObservables(6)

    /**
     * One shared load-more row. onProductsLoaded removes it by identity and appends it again at
     * the end only while a next cursor exists.
     */
    private val loadMoreItem = NewDiscoveryItem(this)

    /**
     * Rows in display order: an optional subtitle, then product rows, then at most one load-more
     * row.
     */
    private val viewItems = ArrayList<ItemIdentifiable>()

    /**
     * Applies favorite changes from the bus on the main thread to every row with the event's
     * product id. Errors are sent to the log.
     */
    private val productFavorite: Disposable = RxBus.listen(FavoriteStatusChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ event ->
            getProductItems()
                .filter { it.productId == event.uuid }
                .forEach { it.isFavorite.set(event.isFavorite) }
        }, AppLog::e)

    /**
     * Registers this ViewModel with the tracker as soon as it is built.
     */
    init {
        logService.attach(this)
    }

    fun refresh() {
        // Shows the loading state and requests a page with the current cursor. The result is
        // always handled as a first page.
        uiState.loadingVisible.setTrue()
        (useCase.first as GetNewDiscoveryList).load(nextCursor, disposables) { onProductsLoaded(it, false) }
    }

    fun loadMore() {
        // Returns early when there is no next page or when a page load is already running.
        val nextCursor = this.nextCursor ?: return
        if (loadingMore) return
        loadingMore = true
        (useCase.first as GetNewDiscoveryList).load(nextCursor, disposables) {
            loadingMore = false
            onProductsLoaded(it, true)
        }
    }

    fun onProductsLoaded(
        response: Items<NewDiscoveryProductResponse>,
        isLoadMore: Boolean
    ) {
        uiState.status.set(NetworkStatus.SUCCESS)
        // Drops the load-more row first so that new rows are appended above the place where it may
        // be re-added.
        viewItems.remove(loadMoreItem)
        // A first page replaces the rows, as it replaces the impression logs below.
        if (!isLoadMore) viewItems.clear()

        // Product positions continue from the products already listed. After a first-page clear
        // this is 0; with 20 products listed, a 10-item page gets positions 20 through 29.
        val startPosition = getProductItems().size
        val products = response.items.orEmpty()
        val newItems = ArrayList<ItemIdentifiable>()
        // Only a first page gets the subtitle row. It is stamped with the current device time in a
        // Korean month-day and 24-hour pattern, and a formatting failure leaves the time empty.
        if (!isLoadMore) {
            val title = stringProvider.getString(R.string.new_discovery_subtitle)
            val date = Date()
            val time = try {
                SimpleDateFormat("M월 d일 HH:mm", Locale.KOREA).format(date)
            } catch (e: Exception) {
                null
            }
            newItems.add(NewDiscoverySubtitleItem(title, time.orEmpty()))
        }
        newItems.addAll(products.mapIndexed { index, item ->
            DiscoveryProductItem(
                position = startPosition + index,
                productId = item.uuid.orEmpty(),
                thumbImageUrl = item.thumbImageUrl.orEmpty(),
                artistId = item.artistUuid.orEmpty(),
                artistName = item.artistName.orEmpty(),
                artistImage = item.artistImage.orEmpty(),
                reviewRate = item.lanbeTecRate?.toString(),
                hasReview = (item.lanbeTecRate ?: 0.0) > 0.0,
                newArtistNudging = item.newArtistBadge?.let { badges ->
                    SpannableStringBuilder().also {
                        // Joins the badges with single spaces into one styled string. Without a
                        // badge list the field stays null.
                        badges.joinTo(it, " ", transform = DecoratedStringFormatter(false))
                    }
                },
                productName = item.name.orEmpty(),
                isFavorite = item.isFavorite.toBooleanOrFalse(),
                logProperty = item.logProperty.orEmpty(),
                viewModel = this
            )
        })
        viewItems.addAll(newItems)

        // A missing cursor object or a missing next value ends paging: nextCursor becomes null and
        // no load-more row is added.
        val next = response.cursor?.next
        nextCursor = next
        if (next != null) {
            viewItems.add(loadMoreItem)
        }

        // Resets the load-more row's checked flag once any page has arrived.
        loadMoreItem.getChecked().setFalse()

        // Posts the same list instance that later loads keep changing.
        postState(ProductListState.Loaded(viewItems))

        // A next page appends its product logs to the tracker, while a first page replaces them
        // starting from offset 0.
        val items = getProductItems()
        if (isLoadMore) {
            logService.service.appendItems(logService.buildProductLogs(items, getProductItems().size))
        } else {
            logService.service.setLogItems(logService.buildProductLogs(items, 0))
        }
    }

    override fun onCleared() {
        disposables.dispose()
        productFavorite.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ProductEvent.Favorite -> {
                val product = entity.product
                val userId = UserInfoManager.getInstance().getUserInfo()?.uuid
                // A missing, empty or guest id counts as logged out
                val isLoggedOut = try {
                    if (userId != null && "" != userId) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                // Guests are sent to login instead of changing the wishlist.
                if (isLoggedOut) {
                    postState(ProductListState.RequireLogin)
                } else {
                    // Captures the state before the call and sends it along. Only a successful
                    // result flips the row to the opposite state, so a failure leaves it
                    // unchanged.
                    val isFavorite = product.isFavorite.get()
                    (useCase.second as WishlistController).addToWishlist(
                        disposables,
                        product.productId,
                        object : Callback { override fun invoke(result: Any?) = if (result is Result2.Success<*>) product.isFavorite.set(!isFavorite) else Unit },
                        isFavorite
                    )
                }
            }
            is ProductEvent.Detail -> {
                postState(ProductListState.OpenProductDetail(entity.product.productId))
            }
            is ProductEvent.Click -> {
                postState(ProductListState.OpenArtist(entity.product.artistId))
            }
            is ProductEvent.Refresh -> {
                // A Refresh event retries the next page instead of reloading from the start.
                loadMoreItem.getChecked().setFalse()
                loadMore()
            }
        }
    }

    /**
     * Builds a new list of only the product rows on every call, so callers can keep or change it
     * without touching viewItems.
     */
    fun getProductItems(): ArrayList<DiscoveryProductItem> {
        return viewItems.filterIsInstanceTo(ArrayList())
    }

    /**
     * Empties the rows and the cursor, then tells the view to reset through an emitted action. It
     * starts no load, so a later refresh begins with an empty cursor.
     */
    fun reset() {
        LoadingIndicator.hide(uiState.loadingVisible)
        viewItems.clear()
        nextCursor = null
        LoadingIndicator.show(loadMoreItem.getChecked())
        emit(NewDiscoveryAction.Reset)
    }
}
