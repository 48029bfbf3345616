package app.productcategory

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.cart.usecase.MultiCaseCallback
import app.camera.handlers.HomeMireTecLoader
import app.draw.ComposeUtils
import app.event3.BaseEventViewModel
import app.ui.singleitem.ItemState
import app.result5.UiEvent
import app.viewmodel2.RefundAccountChangeObservables
import categorybestlist.MireTecListViewModel as CategoryLogService
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import textevents.CategoryBestEvent
import webbridge.WebBridgeAdapter
import app.bus.event.ProductStatsUpdateEvent
import app.feed.home.likeState
import app.home.action.HomeAction
import app.util.Result2
import app.wiring2.WishlistController
import jt0.BaseItem
import sale.bus.EventBus

class StoreViewModel(
    val useCase: WebBridgeAdapter,
    val stringProvider: ComposeUtils,
    val logService: CategoryLogService
) : BaseEventViewModel() {

    val observableState = RefundAccountChangeObservables(5)
    val disposables = CompositeDisposable()
    val items = ArrayList<ItemState>()
    var selectedCategory = ""

    /** The favourite writer (the category best factory sets it, as the home list's view model holds its like use case). */
    lateinit var likeUseCase: WishlistController

    interface Factory {
        fun create(logService: CategoryLogService): StoreViewModel
    }

    init {
        logService.attach(this)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Only the first selected item is used; with none selected, the category, position and
     * subtitle keep their previous values.
     */
    fun updateSelectedItem() {
        items.find { it.selected.get() }?.run {
            // The category chip rows (ItemState as the home unit's mapper builds them): name = category id, id = index,
            // imageUrl = category name; observables first = selected index, second = selected name.
            selectedCategory = name
            (observableState.first as ObservableInt).set(id)
            (observableState.second as ObservableField<Any?>).set(imageUrl)
        }
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is CategoryBestEvent.Loaded -> {
                val categoryId = entity.categoryId
                // The event receives the category selected before it, because selectedCategory
                // changes only afterwards in updateSelectedItem.
                entity.selectedCategory = selectedCategory
                // An item is selected exactly when its title equals categoryId; all others are
                // cleared.
                items.forEach { item ->
                    item.selected.set(item.name == categoryId)
                }
                updateSelectedItem()
                loadRecommends(categoryId)
            }
            // A product card's heart (MireTecProductItem.sendClickEvent) toggles the product's favourite.
            is HomeAction.TemplateAction -> toggleLike(entity.product)
            else -> {

            }
        }
    }

    /**
     * The heart flips at once and the favourite is written (added, or deleted when it was liked); on success the new
     * state is posted so other lists showing the product follow, on failure the heart goes back and the error shows.
     */
    fun toggleLike(item: BaseItem) {
        val liked = item.likeState().get()
        item.likeState().set(!liked)
        likeUseCase.putFavorite(disposables, item.productUuid, { result ->
            if (result is Result2.Failure<*>) {
                item.likeState().set(liked)
                handleError(result.error, false)
            } else {
                EventBus.post(ProductStatsUpdateEvent(item.productUuid, !liked))
            }
        }, liked)
    }

    fun loadRecommends(categoryId: String?) {
        (observableState.third as ObservableField<Any?>).set(NetworkStatus.LOADING)
        val domain = (useCase.delegate as HomeMireTecLoader)
        val url = IDusConfig.webUrl + "api/v1/product-home/main/category-recommends"
        // The request is added to disposables; the callback receives this model, 17 and the
        // category id.
        domain.loadHomeMireTec(url, categoryId, disposables, MultiCaseCallback(
            this,
            17,
            categoryId
        ))
    }
}
