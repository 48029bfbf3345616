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

import app.selection.ProductSelectionRepository

import app.selection2.SelectionState

import user.session.UserSession

import app.state.list.CustomEngravingBaseModel
import app.gift.list3.GiftListState
import app.state.list.ItemDetailState

import app.toggle.ToggleViewModel as LoadMoreHandler

import ui.search.SearchInputEvent
import app.ui.search.SearchListener

import app.url.parseQuery

import addresslist.RecentlyViewedRepository
import addresslist.ResponseHandler

import app.util3.setFalse
import app.util3.setTrue
import app.util3.toggle

import app.event3.BaseEventViewModel

import com.google.android.gms.internal.ads.dn1

import io.reactivex.disposables.CompositeDisposable

import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.common.enums.NetworkStatus

import app.result5.UiEvent

/**
 * View model for the custom engraving list: it pages results from the repository, keeps group and
 * option selection, and reloads the list when a selection changes.
 */
class CustomEngravingViewModel internal constructor(
    val useCase: RecentlyViewedRepository,
    val baseModel: CustomEngravingBaseModel,
    val logService: CustomEngravingLogger,
    val stringProvider: ResourceStringProvider
) : BaseEventViewModel() {
    val disposables = CompositeDisposable()
    var pagination: LegacyPagination? = null
    val stateHolder = StateHolder(0)
    val itemHolder = dn1(10)
    val selectionHolder = SelectionState(baseModel.categoryId)
    val status = ObservableField<NetworkStatus>(NetworkStatus.SUCCESS)

    val items = mutableListOf<Any>()
    val pendingItems = mutableListOf<Any>()
    val loadingState = LoadMoreHandler(this)
    val listener = SearchListener(this)

    fun hasNextPage(): Boolean {
        // True while totalSize is above currentPage; with no pagination both sides are 0, so it
        // returns false.
        return (pagination?.totalSize ?: 0) > (pagination?.currentPage ?: 0)
    }

    // Requests the next page; the loading status is only shown when `reset` is false.
    fun requestPage(reset: Boolean) {
        // A reset request skips the LOADING status and the toggle, so the visible loading state is
        // left as it is.
        if (!reset) {
            status.set(NetworkStatus.LOADING)
            (stateHolder.primary as ObservableBoolean).toggle()
        }
        val repository = useCase.repository as ZalnoTraCustomEngravingRepository
        val builder = Uri.Builder().path("api/v4/recommendation/custom-engraving")
        // When the query string is present, its pairs are appended to the request path as query
        // parameters.
        val query = itemHolder.a()
        if (query != null) {
            parseQuery(query).map { (key, value) -> builder.appendQueryParameter(key, value) }
        }
        val uri = builder.build().toString()
        repository.fetchCustomEngraving(
            uri,
            getSelectedId(),
            baseModel.occasionId,
            baseModel.referenceId,
            baseModel.referenceType,
            (pagination?.currentPage ?: 0) + 1,
            20,
            disposables
        ) { newPagination: LegacyPagination?, newItems: List<Any?> ->
            newPagination?.also {
                // Results are applied only when a pagination object comes back; a null pagination
                // leaves items, status and the loading flag unchanged.
                pagination = it
                items.addAll(newItems.filterNotNull())
                // Only a non-reset request turned the flag on, so only it turns the flag off here.
                if (!reset) {
                    (stateHolder.primary as ObservableBoolean).setFalse()
                }
                status.set(NetworkStatus.SUCCESS)
            }
        }
    }

    fun clearSelection() {
        (itemHolder.b as ArrayList<OptionItem2>).forEach { it.selected.setFalse() }
        // Any change of options restarts paging from the first page.
        reload()
    }

    fun reload() {
        // Clearing pagination makes the next request ask for page 1 and makes hasNextPage false
        // until a response arrives.
        pagination = null
        loadingState.loading.setFalse()
        items.clear()
        pendingItems.clear()
        requestPage(false)
        // The empty-list state is posted right after the request is started; the new items arrive
        // later in the callback.
        onEntityAdded(GiftListState.EMPTY_LIST)
    }

    override fun onCleared() {
        // Disposing cancels pending fetch and selection requests, so their callbacks no longer
        // update this model.
        disposables.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ItemDetailState.ItemState -> {
                (itemHolder.c as ObservableInt).set(0)
                val itemKey = entity.item.key
                // Exactly the group whose key matches is marked selected and all others are
                // cleared, so getSelectedId picks it.
                selectionHolder.items.forEach {
                    it.selected.set(it.key == itemKey)
                }
                // A group change also clears every option and reloads.
                clearSelection()
            }
            is ItemDetailState.ProductItemState -> {
                val itemTitle = entity.productItem.title
                (itemHolder.b as ArrayList<OptionItem2>).forEach {
                    // Options are matched by code against the product title; every other option is
                    // deselected.
                    if (it.code == itemTitle) {
                        it.selected.setTrue()
                    } else {
                        it.selected.setFalse()
                    }
                }
                reload()
            }
            is ItemDetailState.LoadingItemState -> {
                loadingState.loading.setFalse()
                // Load-more keeps the current items and pagination and appends the next page.
                requestPage(true)
            }
            is ProductEvent.ItemSelected -> {
                val item = entity.item
                val customerGrade = UserSession.instance.userInfo?.uuid // the guest check compares the user uuid, as ArtistProductViewModel does
                val isGuest = try {
                    // A missing or empty grade, or this fixed grade value, counts as a guest; any
                    // exception also counts as a guest.
                    customerGrade.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == customerGrade
                } catch (e: Exception) {
                    true
                }
                if (isGuest) {
                    // Guests get the loading state instead of a selection update.
                    onEntityAdded(GiftListState.LoadingState)
                } else {
                    // The current selected flag is sent along with the product id to the selection
                    // repository.
                    val isSelected = item.isSelectedObservable.get()
                    (useCase.recommendGroupViewModel as ProductSelectionRepository)
                        .updateSelection(
                            disposables,
                            item.productResponse.productId,
                            ResponseHandler(1, item, isSelected),
                            isSelected
                        )
                }
            }
            is SearchInputEvent.Submit -> clearSelection()
        }
    }

    fun getSelectedId(): Long {
        val selectedGroup: ObservableItem? = selectionHolder.items.firstOrNull { it.selected.get() }
        // Falls back to the holder's groupId when no group is selected.
        return selectedGroup?.key ?: selectionHolder.groupId
    }

    interface Factory {
        fun create(
            baseModel: CustomEngravingBaseModel,
            logService: CustomEngravingLogger
        ): CustomEngravingViewModel
    }

    override fun observeEvents() {
        super.observeEvents()
        logService.observeLogs(this)
    }
}
