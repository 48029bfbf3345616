/*
 * Runs a paged, filterable product list of custom engraving recommendations. requestPage appends
 * the key-value pairs parsed from itemHolder.a() to the request path and fetches the next page of
 * 20. onPageLoaded fills the category groups and price options on the first page, turns products
 * into rows and publishes them through UiState. Events reach onBeforeEntityUpdated, which changes
 * the selection and reloads, loads more, or toggles a wishlist entry. reload bumps pageRequestId,
 * so responses to dropped requests are ignored.
 */
package recommendation.engraving

import android.net.Uri

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import app.analytics.engraving.CustomEngravingLogger

import app.gift.item.ObservableItem

import app.zalnotra.api.ZalnoTraCustomEngravingRepository

import app.option.OptionItem2

import app.product.ui.ProductEvent

import app.resources.ResourceStringProvider

import app.wiring2.WishlistController as ProductSelectionRepository // the use-case holder's target (ContextDependencyProvider 2)

import app.selection2.SelectionState

import app.session.UserSession

import app.state.list.CustomEngravingBaseModel
import app.gift.list3.GiftListState
import app.state.list.ItemDetailState

import app.toggle.ToggleViewModel as LoadMoreHandler

import ui.search.SearchInputEvent
import ui.search.SearchViewModel as SearchListener // what SearchProductListBinding reads as the listener

import app.url.parseQuery

import addresslist.RecentlyViewedRepository
import addresslist.ResponseHandler

import app.util3.setFalse
import app.util3.setTrue
import app.util3.toggle

import app.event3.BaseEventViewModel

import com.google.android.gms.internal.ads.dn1_2 as dn1
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.product.ui.ProductItemStateFactory
import app.ui.list2.ViewTypedItem
import app.util.Result2
import functions.Callback
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraCustomEngravingResponse
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListViewType

import io.reactivex.disposables.CompositeDisposable

import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.common.enums.NetworkStatus

import uievent.UiEvent

class CustomEngravingViewModel internal constructor(
    val useCase: RecentlyViewedRepository,
    val baseModel: CustomEngravingBaseModel,
    val logService: CustomEngravingLogger,
    val stringProvider: ResourceStringProvider
) : BaseEventViewModel() {
    val disposables = CompositeDisposable()
    var pagination: LegacyPagination? = null
    /**
     * StateHolder(0) takes the default branch, so primary is an ObservableBoolean starting false,
     * and the casts below depend on that.
     */
    val stateHolder = StateHolder(0)
    val itemHolder = dn1(10)
    val selectionHolder = SelectionState(baseModel.categoryId)
    val status = ObservableField<NetworkStatus>(NetworkStatus.SUCCESS)

    /**
     * Rows from every loaded page, appended in page order. Null rows are filtered out before they
     * are added.
     */
    val items = mutableListOf<Any>()
    val pendingItems = mutableListOf<Any>()
    val loadingState = LoadMoreHandler(this)
    val listener = SearchListener(this)
    /**
     * Each request captures this value, and a response is handled only if the value has not
     * changed since.
     */
    private var pageRequestId = 0

    /**
     * With totalSize 3 and currentPage 2 this is true. With no pagination it is 0 > 0, which is
     * false, so no load-more row shows before the first page.
     */
    val hasNextPage: Boolean get() = (pagination?.totalSize ?: 0) > (pagination?.currentPage ?: 0)

    /** What the screen observes: the product rows, the header rows (the price filters) and the scroll-to-top requests. */
    inner class UiState {
        internal val rows = MutableLiveData<List<ViewTypedItem<CustomEngravingListViewType>>>()
        fun stateLiveData(): LiveData<List<ViewTypedItem<CustomEngravingListViewType>>> = rows
        val headerItems = MutableLiveData<List<Any>>()
        val scrollToTopEvent = MutableLiveData<Unit>()
    }

    val uiState = UiState()

    /** Shows the loaded rows: the product rows, then the load-more row while another page exists. */
    private fun publishRows() {
        // Generic types are erased at runtime, so this keeps every ViewTypedItem whatever its view
        // type.
        val rows = items.filterIsInstance<ViewTypedItem<CustomEngravingListViewType>>().toMutableList()
        if (hasNextPage) rows.add(loadingState)
        uiState.rows.value = rows
    }

    /**
     * A page of the engraving list: the first page also fills the category group (selectionHolder) and the price
     * filter options (itemHolder), keeping their selection as the server reports it; the products become rows.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onPageLoaded(result: Result2<ZalnoTraCustomEngravingResponse>, callback: (LegacyPagination?, List<Any?>) -> Unit) {
        // Any result that is not a Success takes the failure path: the status becomes FAILURE and
        // the loading flag is cleared.
        val response = (result as? Result2.Success)?.value
        if (response == null) {
            status.set(NetworkStatus.FAILURE)
            (stateHolder.primary as ObservableBoolean).setFalse()
            (result as? Result2.Failure)?.let { handleError(it.error) } // errorEvents: the screen toasts its message
            return
        }
        // pagination is null only before the first page of a load or reload, so the header data is
        // rebuilt once per reload.
        if (pagination == null) {
            val groups = response.categories.orEmpty().map {
                // A missing categoryId becomes 0, and a null isSelected counts as unselected.
                ObservableItem(it.categoryId ?: 0L, it.label.orEmpty(), it.isSelected == true, this)
            }
            selectionHolder.items.clear()
            selectionHolder.items.addAll(groups)
            // indexOfFirst returns -1 when no group is selected or the list is empty, and
            // coerceAtLeast turns that into 0.
            selectionHolder.count.set(groups.indexOfFirst { it.selected.get() }.coerceAtLeast(0))
            selectionHolder.selected.set(groups.isNotEmpty())
            val options = response.priceFilter.orEmpty().map {
                OptionItem2(it.label.orEmpty(), it.query.orEmpty(), it.isSelected == true, this)
            }
            (itemHolder.b as ArrayList<OptionItem2>).apply { clear(); addAll(options) }
            (itemHolder.d as ObservableBoolean).set(options.isNotEmpty())
            uiState.headerItems.value = options
        }
        // Row positions continue from the rows already loaded. With 20 rows loaded, the first new
        // product gets position 20.
        val offset = items.size
        val rows = response.products.orEmpty().mapIndexed { index, product ->
            ProductRow(ProductItemStateFactory.createItemState(product, offset + index, eventNotifier = this))
        }
        // The callback stores the pagination and appends the rows. publishRows runs even when the
        // response has no pagination and nothing was appended.
        callback(response.pagination, rows)
        publishRows()
    }

    /** Another screen changed a product's favourite: the product's row follows it. */
    fun updateProductFavoriteStatus(productUuid: String, isFavorite: Boolean) {
        // Every loaded row with this uuid is updated. Rows not loaded yet are left alone.
        items.filterIsInstance<ProductRow>().filter { it.item.productResponse.uuid == productUuid }
            .forEach { it.item.isSelectedObservable.set(isFavorite) }
    }

    // Requests the next page; the loading status is only shown when `reset` is false.
    fun requestPage(reset: Boolean) {
        // reset is true only for the load-more event, which has its own indicator.
        if (!reset) {
            status.set(NetworkStatus.LOADING)
            (stateHolder.primary as ObservableBoolean).toggle()
        }
        // The source must be a ZalnoTraCustomEngravingRepository, or this cast throws.
        val repository = useCase.source as ZalnoTraCustomEngravingRepository
        val builder = Uri.Builder().path("api/v4/recommendation/custom-engraving")
        val query = itemHolder.a()
        // A null query leaves the path without parameters.
        if (query != null) {
            parseQuery(query).map { (key, value) -> builder.appendQueryParameter(key, value) }
        }
        val uri = builder.build().toString()
        // Captured now so that a later reload makes this request's response stale.
        val requestId = pageRequestId
        repository.fetchCustomEngraving(
            uri,
            getSelectedId(),
            baseModel.occasionId,
            baseModel.referenceId,
            baseModel.referenceType,
            (pagination?.currentPage ?: 0) + 1,
            20,
            disposables
        ) { result -> if (requestId == pageRequestId) onPageLoaded(result) { newPagination: LegacyPagination?, newItems: List<Any?> ->
            newPagination?.also {
                pagination = it
                items.addAll(newItems.filterNotNull())
                // Only the non-reset path turned the loading flag on.
                if (!reset) {
                    (stateHolder.primary as ObservableBoolean).setFalse()
                }
                status.set(NetworkStatus.SUCCESS)
            }
        } }
    }

    fun clearSelection() {
        (itemHolder.b as ArrayList<OptionItem2>).forEach { it.selected.setFalse() }
        reload()
    }

    fun reload() {
        // A null pagination makes the next request ask for page 1 and rebuild the header data.
        pagination = null
        // Must change before requestPage captures it, so that only the new request's response is
        // accepted.
        pageRequestId++
        loadingState.loading.setFalse()
        // The dropped request's loading flag goes with it, so the new request's toggle turns it on.
        (stateHolder.primary as ObservableBoolean).setFalse()
        items.clear()
        pendingItems.clear()
        // The header data is rebuilt when this request's first page arrives.
        requestPage(false)
        onEntityAdded(GiftListState.Empty)
        // The rows were just cleared and hasNextPage is false, so an empty list is shown until the
        // first page arrives.
        publishRows()
        uiState.scrollToTopEvent.value = Unit
    }

    override fun onCleared() {
        // Disposing ends the subscriptions of any repository calls that are still running.
        disposables.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ItemDetailState.ItemState -> {
                (itemHolder.c as ObservableInt).set(0)
                // Only the group whose key matches is marked selected. clearSelection then drops
                // the price options and reloads.
                val itemKey = entity.item.key
                selectionHolder.items.forEach {
                    it as ObservableItem
                    it.selected.set(it.key == itemKey)
                }
                clearSelection()
            }
            is ItemDetailState.ProductItemState -> {
                // Exactly the options with a matching code become selected, and every other option
                // is deselected.
                val itemTitle = entity.item.code
                (itemHolder.b as ArrayList<OptionItem2>).forEach {
                    if (it.code == itemTitle) {
                        it.selected.setTrue()
                    } else {
                        it.selected.setFalse()
                    }
                }
                reload()
            }
            is ItemDetailState.LoadingItemState -> {
                // Load more: clears the load-more flag and fetches the next page without resetting
                // the list or showing the loading status.
                loadingState.loading.setFalse()
                requestPage(true)
            }
            is ProductEvent.ItemSelected -> {
                val item = entity.item
                val customerGrade = UserSession.instance.userInfo?.uuid // the guest check compares the user uuid, as ArtistProductViewModel does
                // A missing or empty uuid, a match with the fixed uuid, or an exception during the
                // check all count as a guest.
                val isGuest = try {
                    customerGrade.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == customerGrade
                } catch (e: Exception) {
                    true
                }
                if (isGuest) {
                    // Guests get GiftListState.Loading posted and no wishlist request is made.
                    onEntityAdded(GiftListState.Loading)
                } else {
                    // The current favourite state goes to both the response handler and the
                    // wishlist request.
                    val isSelected = item.isSelectedObservable.get()
                    val handler = ResponseHandler(1, item, isSelected)
                    (useCase.target as ProductSelectionRepository)
                        .addToWishlist(
                            disposables,
                            item.productResponse.uuid,
                            object : Callback { override fun invoke(p1: Any?): Any? = handler(p1) },
                            isSelected
                        )
                }
            }
            is SearchInputEvent.Submit -> clearSelection()
        }
    }

    fun getSelectedId(): Long {
        // Returns the first selected group's key, or selectionHolder.groupId when no group is
        // selected.
        val selectedGroup: ObservableItem? = selectionHolder.items.firstOrNull { (it as ObservableItem).selected.get() } as ObservableItem?
        return selectedGroup?.key ?: selectionHolder.groupId
    }

    interface Factory {
        fun create(
            baseModel: CustomEngravingBaseModel,
            logService: CustomEngravingLogger
        ): CustomEngravingViewModel
    }

    override fun observeEvents() {
        // Log observation starts only after the base events are observed.
        super.observeEvents()
        logService.observeLogs(this)
    }
}
