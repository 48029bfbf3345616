package productlist

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.filter.ShopTemplateEvent
import app.filter.TemplateState
import shop.GiftShopViewType
import zalnotra.ViewModelState

/**
 * A product row of the gift shop (best gifts by category, custom engraving, recent purchases...):
 * its products, the category chips and the quick filters. [isLoading] shows while a category or
 * filter change reloads the products.
 */
class ItemViewModel(
    override val template: TemplateState,
    val title: String?,
    val products: List<GiftShopProduct>,
    val categories: List<ProductCategory>,
    val filters: List<ProductFilter>,
    val isShowMore: Boolean
) : ViewModelState {

    val isLoading = ObservableBoolean(false)

    /** Index of the selected quick filter, -1 when none is selected. */
    val selectedFilterIndex = ObservableInt(filters.indexOfFirst { it.isSelected.get() })

    override val viewType: Int get() = GiftShopViewType.PRODUCT_LIST.ordinal
    override val itemId: String get() = "products_${template.position}"

    fun selectedCategory(): ProductCategory? = categories.firstOrNull { it.isSelected.get() }

    /** The selected quick filter's query, added to the products request; null when none is on. */
    fun filterQuery(): String? = filters.getOrNull(selectedFilterIndex.get())?.query
}

/** A category chip of a product row; [selectedId] is the id chosen in the row. */
class ProductCategory(val id: Long?, val name: String?, selected: Boolean) {
    val isSelected = ObservableBoolean(selected)
    var selectedId: Long? = null
}

/** A quick filter chip of a product row, with the query it adds to the products request. */
class ProductFilter(val label: String?, val query: String?, selected: Boolean) {
    val isSelected = ObservableBoolean(selected)
}

/** A product shown in a gift shop row; [price] is its sale price (won), null where the unit's answer has none. */
class GiftShopProduct(
    override val uuid: String,
    val name: String?,
    val imageUrl: String?,
    val logProperty: String?,
    liked: Boolean,
    val price: Long? = null
) : ShopTemplateEvent.LikeableProduct {
    override val isLiked = ObservableBoolean(liked)
}
