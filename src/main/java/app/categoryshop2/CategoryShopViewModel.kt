package app.categoryshop2

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.bridge.MultiCallbackHandler
import app.event3.EntityEventListener
import category.shop.action.ShopCategoryInfo
import category.shop.action.ShopEvent
import categoryshop.CategoryShopItem
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopListViewType

class CategoryShopViewModel(
    override val context: ShopCategoryInfo,
    val categories : List<CategoryTab>,
    val dispatcher : EntityEventListener
) : CategoryShopItem {
    val selectedIndex = ObservableInt()
    val selectedCategoryField = ObservableField<CategoryTab>()

    override val itemViewType: Int
        get() = getViewType().ordinal

    override fun getViewType(): CategoryShopListViewType =
        MultiCallbackHandler.mapCategoryShopViewType(this)

    init {
        context.id.toString()
        // An empty category list leaves the selection null.
        selectedCategoryField.set(categories.firstOrNull())
    }

    fun selectCategory(category: CategoryTab, index: Int) {
        // The event carries both the new and the previous category, so it is built before the
        // field is overwritten.
        val event = ShopEvent.ShopCategorySelectEvent(category, selectedCategoryField.get(), context.id)
        dispatcher.onEntityUpdated(event)
        selectedCategoryField.set(category)
        // The index must match the tab position for the duplicate check in CategoryTabViewHolder.
        selectedIndex.set(index)
    }
}
