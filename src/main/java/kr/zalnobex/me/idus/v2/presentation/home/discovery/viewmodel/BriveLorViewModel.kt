/*
 * Drives a discovery feed that pages product, showroom and category-shop entries from
 * useCase.discovery into one flat display list, posts that list as view states and feeds the
 * impression loggers of logService. load() resets all paging state and fetches the first page, and
 * loadMore() continues from the saved cursor. Both go through applyResponse, which appends items,
 * stores the next cursor, filter ids and total count, and adds the load-more row while a cursor
 * remains. View events route favorite toggles, retries and related-product requests. A shown
 * related product is only stored, so getRelatedProductList() must be called afterwards to fetch
 * and insert its group.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.ads.d7
import com.google.android.gms.internal.ads.kv1
import util.ObservableHelper
import util.ColorParser
import extensions.toBool
import io.reactivex.disposables.CompositeDisposable
import session.UserSession
import usecase.HomeDataProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.jalveren.iduscommon.util.TextUtil
import analytics.KinesisEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.api.model.main.discovery.DiscoveryType
import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorRelatedProductResponse
import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorResponse
import kr.zalnobex.me.idus.v2.presentation.home.discovery.item.BriveLorListViewType
import kr.zalnobex.me.idus.v2.presentation.home.discovery.item.showroom.AutoImageChangeHandler
import kr.zalnobex.me.idus.v2.presentation.home.discovery.log.BriveLorLogService
import base.BaseViewModel
import entity.EventEntity
import eventbus.EventBus
import event.FavoriteChangedEvent
import org.json.JSONObject
import api.ApiResponse
import listitem.FavoriteItem
import listitem.ListItem
import impression.ImpressionItem
import loadmore.LoadMoreItem
import product.ProductItem
import relatedproduct.RelatedProductGroup
import relatedproduct.RelatedProductItem
import showroom.ShowroomItem
import categoryshop.CategoryShopItem
import header.HeaderItem
import contract.ViewEvent
import contract.ViewState

class BriveLorViewModel(
    private val useCase: HomeDataProvider,
    private val logService: BriveLorLogService
) : BaseViewModel() {

    /**
     * A null cursor means there is no further page: loadMore returns at once and applyResponse
     * does not add the load-more row.
     */
    private var nextCursor: String? = null
    /**
     * Blocks overlapping loadMore requests; it is cleared in the callback after any kind of
     * response.
     */
    private var loadingMore = false
    private var filterIds: List<String>? = null
    var lastRefreshTime = 0L
    /**
     * Sent back with each page request, together with filterIds and the cursor, all taken from the
     * previous response.
     */
    private var totalCount:Int?=null
    private val disposables = CompositeDisposable()
    val stateHolder = kv1(2)
    private val loadMoreItem = LoadMoreItem(this)
    /**
     * Holds every rendered row, including the header, the load-more row and any related-product
     * group.
     */
    private val displayItems = mutableListOf<Any>()
    /**
     * Holds only the ImpressionItem entries; its size is the position offset for the next page and
     * the marker for a first page.
     */
    private val items = mutableListOf<ImpressionItem>()
    var imageChangeHandler : AutoImageChangeHandler? = null
    /**
     * Set by RelatedProductShown and consumed by getRelatedProductList.
     */
    private var pendingRelatedProduct: ProductItem? = null

    fun getRelatedProductList() {
        // Nothing is fetched unless a product is pending.
        val product = pendingRelatedProduct ?: return
        useCase.relatedProducts.fetch(product.uuid) fetch@{ response ->
            if (response !is ApiResponse.Success<*>) return@fetch
            // insert the related products right after the row that holds the selected product
            if (displayItems.indexOf(product) < 0) {
                // The product is gone from the list, for example after load() cleared it, so the
                // pending request is dropped without inserting anything.
                pendingRelatedProduct = null
                return@fetch
            }
            // Example: a product at index 4 gives an insert at 5, and one at index 5 gives 7;
            // coerceAtMost keeps the index within the list so add does not throw.
            val position = displayItems.indexOf(product).let {
                if (it % 2 == 0) it + 1 else it + 2
            }.coerceAtMost(displayItems.size)
            // Same list reference, so the group is added to displayItems itself.
            val discoveryItems = displayItems

            val response = response.data as BriveLorRelatedProductResponse

            // 관련상품 impression 로깅
            val impressionLogger = logService.relatedProductImpressionLogger
            // Each impression entry carries a 1-based position, the product uuid and its log
            // detail; a null product list gives no entries.
            val impressionItems = (response.products ?: emptyList()).mapIndexed { index, item ->
                JSONObject().apply {
                    put(PropertyKey.position.name, index + 1)
                    put(PropertyKey.product_uuid.name, item.uuid)
                    put(PropertyKey.product_log_detail.name, item.logDetail)
                }
            }
            val eventProperties = BriveLorLogService.buildRelatedProductImpression(product.uuid)
            val holder = d7(impressionLogger, impressionItems, eventProperties, true)
            val recommendProduct = response.requestProduct
            val header = recommendProduct?.title ?: ""
            val label = response.title ?: ""
            // Each related item keeps its index and the requesting product's uuid, with an empty
            // string when either uuid is missing.
            val productItems = response.products?.mapIndexed { index, item ->
                RelatedProductItem(index, recommendProduct?.uuid?: "", item.uuid ?: "", item.name ?: "", item.freeShipping.toBool(), item.logDetail ?: "", discoveryActions = this@BriveLorViewModel)
            } ?: emptyList()
            discoveryItems.add(position, RelatedProductGroup(label, header, productItems, holder))
            val logger = logService.relatedProductImpressionLogger
            post(ViewState.RelatedImpressionReady(logger))
            post(ViewState.ItemsLoaded(discoveryItems))
            // A non-success response returns early above, so in that case the product stays
            // pending.
            pendingRelatedProduct = null
        }
    }

    /** Builds the view model with the screen's log service. */
    interface Factory {
        fun create(logService: BriveLorLogService): BriveLorViewModel
    }

    init {
        // Runs once per instance, at construction.
        logService.logEvent(this)
    }

    override fun onCleared() {
        // Disposes the discovery subscriptions before base cleanup.
        disposables.dispose()
        super.onCleared()
    }

    fun load() {
        (stateHolder.a as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        (stateHolder.d as ObservableBoolean).set(false)
        displayItems.clear()
        items.clear()
        // Because these are cleared before the fetch, the first-page request is sent with a null
        // cursor, filter ids and total count.
        filterIds = null
        nextCursor = null
        totalCount = null
        ObservableHelper.hide(loadMoreItem.visible)
        useCase.discovery.fetch(nextCursor, filterIds, totalCount, disposables) { response ->
            ObservableHelper.hide(stateHolder.b as ObservableBoolean)
            when (response) {
                is ApiResponse.Success -> {
                    // Cleared only on success, so the showroom items of the old list are replaced
                    // by those of the new first page.
                    imageChangeHandler?.let{ it.items.clear() }
                    applyResponse(response.data, this)
                }
                is ApiResponse.Error -> {
                    (stateHolder.a as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                }
                else -> {
                    (stateHolder.a as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                }
            }
        }
    }

    private fun applyResponse(response: BriveLorResponse, viewModel: BriveLorViewModel) {
        // A size of zero marks a first page: the header is added and the impression logger is
        // reset with setItems instead of addItems.
        val cachedSize = items.size
        (stateHolder.a as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
        // The load-more row is taken off so that new items go before it; it is added back at the
        // end if a cursor remains.
        displayItems.remove(loadMoreItem)
        val newItems = mutableListOf<Any>()
        if (cachedSize == 0) {
            response.title?.let { if (it.isNotEmpty()) newItems.add(HeaderItem(it)) }
        }
        // Positions continue from the earlier impression items. Example: after 20 of them, index 0
        // gets position 20 and index 3 gets 23.
        response.items?.mapIndexed { index, item ->
            when (item.type) {
                // The badge color is parsed with a fallback string when present, and becomes 0
                // when absent.
                DiscoveryType.PRODUCT -> item.product?.let { productData ->
                    newItems.add(
                        ProductItem(
                            cachedSize + index,
                            uuid = productData.uuid?:"",
                            vendor = productData.vendor?:"",
                            reviewCount = productData.reviewCount?:"",
                            price = productData.price?:"",
                            previousPrice = productData.previousPrice?:"",
                            freeShipping = productData.freeShipping.toBool(),
                            outfittedby = productData.thumbNailBadge?.texts.isNullOrEmpty().not(),
                            bgColor = productData.thumbNailBadge?.backgroundColor?.let { ColorParser.parseColor(it, "#99000000") } ?: run {0},
                            outfittedText = TextUtil.toCharSequence(productData.thumbNailBadge?.texts),
                            thumbNailImage = productData.thumbNailImage?:"",
                            discoveryAction = viewModel
                        )
                    )
                }

                DiscoveryType.SHOWROOM -> item.showroom?.let { showroomData ->
                    newItems.add(
                        ShowroomItem(
                            cachedSize + index,
                            heading = showroomData.heading?:"",
                            mainImageUrl = showroomData.mainImageUrl?:"",
                            products = showroomData.products?: emptyList(),
                            discoveryAction = viewModel
                        )
                    )
                }

                DiscoveryType.CATEGORY_SHOP -> item.categoryShop?.let { categoryShop->
                    newItems.add(
                        CategoryShopItem(
                            position = cachedSize + index,
                            text = categoryShop.text?:"",
                            textHtml = TextUtil.toCharSequence(categoryShop.texts),
                            colorStart = categoryShop.colorStart?:"",
                            colorEnd = categoryShop.colorEnd?:"",
                            discoveryActions = viewModel
                        )
                    )
                }

                // Unknown entries, like entries whose data is null, add nothing but still use up
                // an index, so positions can skip numbers. An unknown entry at index 1 leaves the
                // next one at cachedSize + 2.
                DiscoveryType.UNKNOWN -> Unit
            }
        }
        // Showroom items from this page are also handed to the image change handler.
        viewModel.imageChangeHandler?.let{ handler-> handler.items.addAll(newItems.filterIsInstance<ShowroomItem>()) }
        displayItems.addAll(newItems)
        items.addAll(newItems.filterIsInstance<ImpressionItem>())
        this.filterIds = response.filterIds
        this.nextCursor = response.cursor?.next
        this.totalCount = response.totalCount
        if (this.nextCursor != null) {
            displayItems.add(loadMoreItem)
        }
        // The row stays hidden after a successful page; only a failed loadMore shows it.
        ObservableHelper.hide(loadMoreItem.visible)
        post(ViewState.ItemsLoaded(displayItems))
        // Records when the list last loaded; hideRefreshNudging resets it to 0.
        lastRefreshTime = System.currentTimeMillis()
        if (cachedSize == 0) {
            val logger = logService.impressionLogger
            val impressionItems = logService.toImpressionItems(items, 0)
            val builder = KinesisEvent.Builder()
            builder.pageName(PageName.discovery_recommend)
            builder.eventName(EventName.IMPRESSION)
            logger.setItems(impressionItems, builder.build())
        } else {
            // The offset cachedSize keeps impression numbering continuous across pages.
            logService.impressionLogger.addItems(logService.toImpressionItems(newItems.filterIsInstance<ImpressionItem>(), cachedSize))
        }
    }

    fun loadMore() {
        // Returns when there is no next page or a request is already running.
        val cursor = nextCursor?: return
        if (loadingMore) {
            return
        }
        loadingMore = true
        useCase.discovery.fetch(cursor, filterIds, totalCount, disposables) { response ->
            ObservableHelper.hide(stateHolder.b as ObservableBoolean)
            when (response) {
                is ApiResponse.Success -> {
                    applyResponse(response.data, this)
                }
                is ApiResponse.Error -> {
                    // On failure the load-more row is shown so the user can retry; the
                    // LoadMoreRequested event hides it again before calling loadMore.
                    ObservableHelper.show(loadMoreItem.visible)
                }
                else -> {
                    (stateHolder.a as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                }
            }
            // Reset after every outcome, so a failed page can be requested again.
            loadingMore = false
        }
    }

    fun hideRefreshNudging() {
        // Acts only while the flag is set; the state is posted after a 2000 ms delay and then the
        // flag is cleared.
        if ((stateHolder.d as ObservableBoolean).get()) {
            viewModelScope.launch {
                lastRefreshTime = 0L
                delay(2000)
                post(ViewState.RefreshNudgeHidden)
                (stateHolder.d as ObservableBoolean).set(false)
            }
        }
    }

    fun updateFavorite(item: FavoriteItem) {
        // Treated as a guest when the user id is null or empty, when it equals the fixed id below,
        // or when the check throws.
        val isGuest: Boolean = run {
            val currentSession = UserSession.instance ?: UserSession().also { UserSession.instance = it }
            val userId = currentSession.userInfo?.userId
            var status = true
            try {
                status = userId.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
            } catch (e: Exception) {
                // any failure is treated as a guest user
            }
            status
        }
        if (isGuest) {
            post(ViewState.LoginRequired)
            return
        }
        // Read before the request; the update call receives this old value, and success stores its
        // inverse.
        val favoriteFlag: Boolean = item.favorite().get()

        useCase.favorite.update(item.uuid(), { favoriteResponse ->
            if (favoriteResponse is ApiResponse.Success) {
                val updatedState: Boolean = !favoriteFlag
                item.favorite().set(updatedState)
                // Broadcasts the new state with the item uuid on the shared event bus.
                EventBus.subject.onNext(FavoriteChangedEvent(updatedState, false, item.uuid()))
            }
        }, favoriteFlag)
    }

    override fun onBeforeEntityUpdated(event: EventEntity) {
        when (event) {
            is ViewEvent.FavoriteClicked -> { this.updateFavorite(event.item) }
            is ViewEvent.FavoriteToggled -> { this.updateFavorite(event.item) }
            is ViewEvent.LoadMoreRequested -> {
                ObservableHelper.hide(loadMoreItem.visible)
                this.loadMore()
            }

            is ViewEvent.ScrollTopClicked -> { post(ViewState.ScrollToTop) }
            is ViewEvent.RelatedProductShown -> {
                // Any earlier related-product group is removed, so at most one group from this
                // path is in the list at a time.
                val existing = displayItems.firstOrNull { (it as ListItem).getViewType() == BriveLorListViewType.RELATED_PRODUCT }
                if (existing != null) {
                    displayItems.remove(existing)
                }
                // Only stored here; the fetch happens when getRelatedProductList is called.
                pendingRelatedProduct = event.product
            }
        }
    }
}
