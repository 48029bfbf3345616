/*
 * Models one category's new-product recommendation row, carrying its products, impression data,
 * listener and the row's event notifier (the given ShopCategoryInfo).
 */
package category.shop.list

import app.home.action.ListImpressionData
import category.shop.action.ShopCategoryInfo
import category.shop2.CategoryShopItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.category.shop.view.CategoryShopListViewType

class ProductListItem(
    productState: ShopCategoryInfo,
    val categoryUuid: String,
    val products: ArrayList<Any>,
    val impressionData: ListImpressionData,
    val categoryName: String,
    val subtitle: String,
    val hasMore: Boolean,
    val productUuids: List<String>,
    val listener: EntityEventListener
) : CategoryShopItem {

    // region notifier 선언부
    private val eventNotifier: ShopCategoryInfo = productState.apply {
        type.toString()
    }
    // endregion

    override fun getEventNotifier(): ShopCategoryInfo = eventNotifier

    /**
     * The new-product recommendation row of a category section (ProductListViewHolder).
     */
    override fun getShopViewType(): CategoryShopListViewType = CategoryShopListViewType.NEWPRODUCT_RECOMMEND

    /**
     * The adapter view type is the enum ordinal, so reordering CategoryShopListViewType constants
     * changes the Int this item reports.
     */
    override val viewType: Int get() = getShopViewType().ordinal
}
