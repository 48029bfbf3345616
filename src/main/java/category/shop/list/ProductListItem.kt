package category.shop.list

import app.bridge.MultiCallbackHandler
import app.home.action.ListImpressionData
import category.shop.action.ShopCategoryInfo
import category.shop2.CategoryShopItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopListViewType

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
    override val eventNotifier: ShopCategoryInfo = productState.apply {
        // apply returns its receiver, so eventNotifier is the same ShopCategoryInfo passed in.
        category.toString()
    }
    // endregion

    override fun getShopViewType(): CategoryShopListViewType = MultiCallbackHandler.mapCategoryShopViewType(this)

    /**
     * Uses the same mapping as getShopViewType, so the ordinal always matches the shop view type.
     */
    override val viewType: Int get() = MultiCallbackHandler.mapCategoryShopViewType(this).ordinal
}
