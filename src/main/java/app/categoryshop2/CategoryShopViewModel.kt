/*
 * Backs the category tab row of the shop list. It tracks the selected CategoryTab both as an index
 * and as a tab object, in observable fields that data binding can follow. Changes go through
 * selectCategory, which reports a select event to the dispatcher before it updates both fields.
 */
package app.categoryshop2

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.event3.EntityEventListener
import category.shop.action.ShopCategoryInfo
import category.shop.action.ShopEvent
import categoryshop.CategoryShopItem
import kr.zalnobex.me.idus.presentation.category.shop.view.CategoryShopListViewType

class CategoryShopViewModel(
    val context: ShopCategoryInfo,
    val categories : List<CategoryTab>,
    val dispatcher : EntityEventListener
) : CategoryShopItem {
    val selectedIndex = ObservableInt()
    val selectedCategoryField = ObservableField<CategoryTab>()

    override val viewType: Int
        get() = getShopViewType().ordinal

    /**
     * The category tab row (CategoryTabViewHolder).
     */
    override fun getShopViewType(): CategoryShopListViewType = CategoryShopListViewType.CATEGORY_LIST

    override fun getEventNotifier(): ShopCategoryInfo = context

    init {
        context.type.toString()
        // Starts with the first tab selected, or with null when categories is empty. selectedIndex
        // starts at 0.
        selectedCategoryField.set(categories.firstOrNull())
    }

    fun selectCategory(category: CategoryTab, index: Int) {
        // The event needs the previous tab, so it is built and dispatched before the fields are
        // overwritten. Reversing the order would report the new tab as the previous one.
        val event = ShopEvent.ShopCategorySelectEvent(category, selectedCategoryField.get(), index)
        dispatcher.onEntityUpdated(event)
        selectedCategoryField.set(category)
        selectedIndex.set(index)
    }
}
