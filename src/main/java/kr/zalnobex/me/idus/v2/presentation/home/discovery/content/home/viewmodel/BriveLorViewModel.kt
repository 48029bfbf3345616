/*
 * Drives a paged discovery feed of product, showroom and category-shop rows. `load()` resets the
 * paging state and fetches the first page. `loadMore()` fetches further pages with the cursor,
 * page and recent product uuids from the previous response. `handleResponse()` turns each response
 * into list items, appends them followed by a loading row while more pages exist, and pushes the
 * whole list to the view as an `UpdateList` event. Favorite toggles go through `updateFavorite()`,
 * and the `productFavorite` bus subscription mirrors published changes into matching product rows.
 * A product click stores the item so a later `getRelatedProductList()` call can insert a
 * related-products row below it.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.content.home.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import sale.bus.EventBus as RxBus
import busevent.FavoriteChangedEvent
import categoryshop.CategoryShopListItem
import entity.EventEntity
import event.HomeDiscoveryEvent
import event.HomeDiscoveryViewStateEvent
import app.util3.orFalse
import impression.ImpressionParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.common.util.toDecoratedText
import analytics.KinesisEvent as KinesisLog
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.api.model.main.discovery.DiscoveryType
import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorResponse
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType
import kr.zalnobex.me.idus.v2.presentation.home.discovery.content.home.item.showroom.AutoImageChangeHandler
import kr.zalnobex.me.idus.v2.presentation.home.discovery.content.home.log.BriveLorLogService
import listitem.DiscoveryListItem
import listitem.FavoriteItem
import listitem.ImpressionItem
import loading.LoadingListItem
import logger.L
import org.json.JSONObject
import product.ProductListItem
import related.RelatedProductItem
import related.RelatedProductListItem
import result.ApiResult
import showroom.ShowroomListItem
import usecase.HomeDiscoveryUseCase
import user.UserSession
import app.util3.setFalse
import app.util3.setTrue
import util.toColorIntOrNull
import viewstate.BriveLorViewState

class BriveLorViewModel(
    private val useCase: HomeDiscoveryUseCase, private val logService: BriveLorLogService
) : BaseViewModel() {
    private val disposables = CompositeDisposable()

    private val viewState = BriveLorViewState()
    /**
     * A single footer row, re-appended after each page while a next cursor exists; its loading
     * flag is set after a failed `loadMore()` and cleared on retry or a successful page.
     */
    private val loadingItem = LoadingListItem(this)

    /**
     * The exact list handed to the view in every `UpdateList` event, so every insert and removal
     * here changes what the view holds.
     */
    private val listItems = arrayListOf<DiscoveryListItem>()
    /**
     * Holds only items that implement `ImpressionItem`. Its size before a response is the offset
     * for new item indices and impression positions, so it must be cleared together with
     * `listItems`.
     */
    private val impressionItems = arrayListOf<ImpressionItem>()
    /**
     * Paging state copied from each response and sent back with the next request. A null cursor
     * means no further pages, which makes `loadMore()` do nothing.
     */
    private var nextCursor: String? = null
    private var isLoadingMore = false
    private var recentProductUuids: List<String>? = null
    /**
     * Set to the current time after every handled response. `hideRefreshNudging()` resets it to
     * zero.
     */
    var lastLoadedAt = 0L
    var nextPage: Int? = null

    /**
     * Set by a `ProductClick` event and consumed by `getRelatedProductList()`, which clears it
     * once the related row is inserted or the item is no longer in the list.
     */
    private var relatedProductItem: ProductListItem? = null
    var autoImageChangeHandler: AutoImageChangeHandler? = null

    // Keeps product favorite states in sync with changes made elsewhere in the app
    private val productFavorite: Disposable = RxBus.listen(FavoriteChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { event ->
                val productItem = listItems
                    .filterIsInstance<ProductListItem>()
                    .firstOrNull { it.uuid == event.uuid }
                if (productItem != null) {
                    productItem.isFavorite.set(event.favorite)
                } else {
                    viewState.loading.setTrue()
                    emit(HomeDiscoveryViewStateEvent.OpenNotificationList)
                }
            },
            L::e
        )

    init {
        // Hands this view model to the log service at construction, before any load, so its
        // impression logger can be used by `handleResponse()` and `getRelatedProductList()`.
        logService.attach(this)
    }

    fun load() {
        viewState.loading.setTrue()
        viewState.showRefreshNudging.set(false)
        // Clearing both lists and all paging fields before the request makes the first call send
        // null cursor, page and uuids, and makes `handleResponse()` see a past item count of zero,
        // which re-initializes the impression logger.
        listItems.clear()
        impressionItems.clear()
        recentProductUuids = null
        nextCursor = null
        nextPage = null
        loadingItem.loading.setFalse()

        useCase.discovery.execute(nextCursor, recentProductUuids, nextPage, disposables) {
            viewState.loading.setFalse()

            when (it) {
                is ApiResult.Success -> {
                    // Showrooms are cleared only on success, so a failed reload leaves the auto
                    // image handler with its earlier showrooms.
                    autoImageChangeHandler?.showrooms?.clear()
                    handleResponse(it.data)
                }
                is ApiResult.Failure -> {
                    viewState.status.set(NetworkStatus.FAILURE)
                }
                else -> {
                    viewState.status.set(NetworkStatus.SUCCESS)
                }
            }
        }
    }

    fun loadMore() {
        // A null cursor means the last page is loaded, and `isLoadingMore` drops calls made while
        // a request is in flight, such as repeated scroll triggers.
        if (nextCursor == null) return
        if (isLoadingMore) return
        isLoadingMore = true

        useCase.discovery.execute(nextCursor, recentProductUuids, nextPage, disposables) {
            viewState.loading.setFalse()

            when (it) {
                is ApiResult.Success -> {
                    handleResponse(it.data)
                }
                is ApiResult.Failure -> {
                    loadingItem.loading.setTrue()
                }
                else -> {
                    viewState.status.set(NetworkStatus.SUCCESS)
                }
            }

            // Reset after every result type, including failure, so a retry through `LoadMoreRetry`
            // can issue a new request.
            isLoadingMore = false
        }
    }

    override fun onBeforeEntityUpdated(entity: EventEntity) {
        when (entity) {
            is HomeDiscoveryEvent.RelatedProductFavoriteClick -> updateFavorite(entity.favoriteItem)
            is HomeDiscoveryEvent.LoadMoreRetry -> {
                loadingItem.loading.setFalse()
                loadMore()
            }
            is HomeDiscoveryEvent.RefreshRequest -> emit(HomeDiscoveryViewStateEvent.OpenNotificationList)
            is HomeDiscoveryEvent.ProductFavoriteClick -> updateFavorite(entity.favoriteItem)
            is HomeDiscoveryEvent.ProductClick -> {
                // Only the first related-products row is removed, so at most one such row exists
                // when the next one is requested for the newly clicked item.
                listItems
                    .firstOrNull { it.viewType == BriveLorListViewType.RELATED_PRODUCT }
                    ?.let {
                        listItems.remove(it)
                    }
                relatedProductItem = entity.item
            }
        }
    }

    private fun handleResponse(response: BriveLorResponse) {
        // Taken before anything is appended, so it is zero only for the first page after `load()`.
        val pastItemCount = impressionItems.size

        viewState.apply {
            status.set(NetworkStatus.SUCCESS)
        }

        listItems.apply {
            // The loading row is taken out so new items land before it; it is added back below
            // only if another page exists.
            remove(loadingItem)

            val items = arrayListOf<DiscoveryListItem>()

            val newStrInListItems = response.items
                ?: emptyList()
            // The index from `mapIndexed` counts every response entry, including ones skipped for
            // a null payload or UNKNOWN type, so indices can have gaps. For example, with 20 past
            // items the third entry gets index 22 even if the second was skipped.
            val newStrInItems = newStrInListItems.mapIndexed { index, briveLor ->
                when (briveLor.type) {
                    DiscoveryType.PRODUCT -> {
                        briveLor.product
                            ?.let {
                                ProductListItem(
                                    index = pastItemCount + index,
                                    productUuid = it.uuid.orEmpty(),
                                    productThumbnailUrl = it.thumbImageUrl.orEmpty(),
                                    artistImageUrl = it.artistImage.orEmpty(),
                                    artistName = it.artistName.orEmpty(),
                                    artistUuid = it.artistUuid.orEmpty(),
                                    isFavorite = it.isFavorite.orFalse(),
                                    hasBadge = !it.thumbnailBadge?.labels.isNullOrEmpty(),
                                    badgeColor = it.thumbnailBadge?.backgroundColor?.toColorIntOrNull("#99000000") ?: 0,
                                    labels = it.thumbnailBadge?.labels.toDecoratedText(),
                                    logProperty = it.logProperty.orEmpty(),
                                    viewModel = this@BriveLorViewModel
                                ).also { items.add(it) }
                            }
                    }
                    DiscoveryType.SHOWROOM -> {
                        briveLor.showroom
                            ?.let {
                                ShowroomListItem(
                                    index = pastItemCount + index,
                                    uuid = it.id.orEmpty(),
                                    title = it.title.orEmpty(),
                                    imageUrls = it.imageUrls
                                        ?: emptyList(),
                                    viewModel = this@BriveLorViewModel
                                ).also {
                                    items.add(it)
                                }
                            }
                    }
                    DiscoveryType.CATEGORY_SHOP -> {
                        briveLor.categoryShop
                            ?.let {
                                CategoryShopListItem(
                                    index = pastItemCount + index,
                                    uuid = it.shopId.orEmpty(),
                                    title = it.title.toDecoratedText(),
                                    imageUrl = it.imageUrl.orEmpty(),
                                    link = it.linkLabel.orEmpty(),
                                    viewModel = this@BriveLorViewModel
                                ).also {
                                    items.add(it)
                                }
                            }
                    }
                    DiscoveryType.UNKNOWN -> {
                        Unit
                    }
                }
            }
            // Feeds the new showroom rows to the auto image handler, if one is set, in the same
            // order they are added to the list.
            autoImageChangeHandler?.showrooms?.addAll(items.filterIsInstance<ShowroomListItem>())

            addAll(items)

            // Only these newly created items are logged as impressions on later pages, starting at
            // position `pastItemCount`.
            val newImpressionItems = items.filterIsInstance<ImpressionItem>()
            impressionItems.addAll(newImpressionItems)

            recentProductUuids = response.recentProductUuids
            nextCursor = response.paginationCursor?.next
            nextPage = response.nextPage

            // The loading footer marks that more data exists. When the cursor is null the list
            // ends at the last item and `loadMore()` returns early.
            if (nextCursor != null) {
                add(loadingItem)
            }

            loadingItem.loading.setFalse()

            emit(HomeDiscoveryViewStateEvent.UpdateList(listItems))

            lastLoadedAt = System.currentTimeMillis()

            // The first page re-initializes the impression logger with all impression items from
            // position 0; later pages only append their new items, so the logger's positions
            // continue across pages.
            if (pastItemCount == 0) {
                val impressionLogger = logService.impressionLogger
                val impressionProperties = logService.getImpressionProperties(position = 0, items = impressionItems)
                val logParams = KinesisLog.Builder().apply {
                    setPageName(PageName.discovery_recommend)
                    setEventName(EventName.IMPRESSION)
                }.build()
                impressionLogger.initialize(impressionProperties, logParams)
            } else {
                logService.impressionLogger.addItems(
                    logService.getImpressionProperties(position = pastItemCount, items = newImpressionItems)
                )
            }
        }
    }

    private fun updateFavorite(favoriteItem: FavoriteItem) {
        val userInfo = UserSession.instance.userInfo
        val token = userInfo?.uuid
        // A null or empty uuid, or one equal to this fixed value, counts as a guest, and the user
        // is sent to login instead of calling the favorite API.
        val isGuest = try {
            token.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == token
        } catch (e: Exception) {
            true
        }

        if (isGuest) {
            emit(HomeDiscoveryViewStateEvent.ShowLogin)
            return
        }

        // Captured before the request so the success callback flips from the state the request was
        // based on. The same value is passed as the last argument of the call.
        val isFavorite = favoriteItem.isFavorite.get()
        useCase.favorite.execute(disposables, favoriteItem.uuid, { response ->
            if (response is ApiResult.Success) {
                favoriteItem.isFavorite.set(!isFavorite)
                // Publishing lets every other screen's listeners, and this class's own
                // `productFavorite` subscription, pick up the new state.
                RxBus.publish(FavoriteChangedEvent(!isFavorite, false, favoriteItem.uuid))
            }
        }, isFavorite)
    }

    fun getRelatedProductList() {
        // Does nothing unless a `ProductClick` has stored an item since the last insertion.
        val item = relatedProductItem ?: return
        useCase.relatedProduct.execute(item.uuid) { response ->
            if (response is ApiResult.Success) {
                val itemIndex = listItems.indexOf(item)
                // The clicked product may be gone, for example after `load()` cleared the list, so
                // the request result is dropped and the stored item cleared.
                if (itemIndex < 0) {
                    relatedProductItem = null
                    return@execute
                }
                val nextIndex = itemIndex + 1
                // Insert below the row holding the product in the two-column grid
                val insertIndex = (if (nextIndex % 2 != 0) itemIndex + 2 else nextIndex).coerceAtMost(listItems.size)
                val relatedResponse = response.data
                val impressionLogger = logService.impressionLogger
                // Impression positions here are 1-based, while the `RelatedProductItem` positions
                // built below start at 0.
                val impressionProperties = relatedResponse.relatedProducts.orEmpty()
                    .mapIndexed { position, product ->
                        JSONObject().apply {
                            put(PropertyKey.position.name, position + 1)
                            put(PropertyKey.product_uuid.name, product.uuid)
                            put(PropertyKey.product_log_detail.name, product.logDetail)
                        }
                    }
                val impressionParams = ImpressionParams(
                    impressionLogger,
                    impressionProperties,
                    BriveLorLogService.relatedProductLogParams(item.uuid),
                    true
                )
                val requestProduct = relatedResponse.requestProduct
                val requestProductName = requestProduct?.name.orEmpty()
                val title = relatedResponse.title.orEmpty()
                val relatedItems = relatedResponse.relatedProducts
                    ?.mapIndexed { position, product ->
                        RelatedProductItem(
                            position,
                            requestProduct?.uuid.orEmpty(),
                            product.uuid.orEmpty(),
                            product.imageUrl.orEmpty(),
                            product.isFavorite.orFalse(),
                            product.logDetail.orEmpty(),
                            this
                        )
                    }
                    ?: emptyList()
                listItems.add(insertIndex, RelatedProductListItem(title, requestProductName, relatedItems, impressionParams))
                // The logger is re-sent before the list update so the view has it when the new row
                // with its impression params is bound.
                emit(HomeDiscoveryViewStateEvent.UpdateImpressionLogger(logService.impressionLogger))
                emit(HomeDiscoveryViewStateEvent.UpdateList(listItems))
                relatedProductItem = null
            }
        }
    }

    /**
     * Acts only while the nudge is shown. It zeroes `lastLoadedAt` at once, then after two seconds
     * emits the hide event only if the nudge is still shown, and always clears the flag.
     */
    fun hideRefreshNudging() {
        if (viewState.showRefreshNudging.get()) {
            viewModelScope.launch {
                lastLoadedAt = 0L
                delay(2000L)
                if (viewState.showRefreshNudging.get()) {
                    emit(HomeDiscoveryViewStateEvent.HideRefreshNudging)
                }
                viewState.showRefreshNudging.set(false)
            }
        }
    }

    override fun onCleared() {
        // Cancels the in-flight use case subscriptions and the bus listener so no callbacks reach
        // this view model after it is cleared.
        disposables.dispose()
        productFavorite.dispose()
    }

    interface ViewModelMarker
}
