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

class StoreViewModel(
    val useCase: WebBridgeAdapter,
    val stringProvider: ComposeUtils,
    val logService: CategoryLogService
) : BaseEventViewModel() {

    val observableState = RefundAccountChangeObservables(5)
    val disposables = CompositeDisposable()
    val items = ArrayList<ItemState>()
    var selectedCategory = ""

    interface Factory {
        fun create(logService: CategoryLogService): StoreViewModel
    }

    init {
        logService.attach(this)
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
            else -> {

            }
        }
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
