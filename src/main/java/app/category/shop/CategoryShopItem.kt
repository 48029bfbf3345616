/*
 * Wraps a ShopCategoryInfo as a category shop list row. It exposes the model, an observable
 * CategoryTab state for bindings and the event listener. Its view type comes from the
 * toCategoryShopViewType() extension applied to this item.
 */
package app.category.shop

import androidx.databinding.ObservableField
import app.bridge.toCategoryShopViewType
import app.categoryshop2.CategoryTab
import category.shop.action.ShopCategoryInfo
import categorylist.CategoryShopListItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.category.shop.view.CategoryShopListViewType

class CategoryShopItem(
    private val model: ShopCategoryInfo,
    val eventNotifier: EntityEventListener,
) : CategoryShopListItem {
    init {
        model.id.toString()
    }

    val state = ObservableField<CategoryTab>()

    override fun getModel(): ShopCategoryInfo = model

    override fun getViewType(): CategoryShopListViewType = toCategoryShopViewType()

    /**
     * Takes the ordinal of the same mapping that getViewType uses, so the index and the type stay
     * consistent.
     */
    override fun getViewTypeIndex(): Int = toCategoryShopViewType().ordinal
}
