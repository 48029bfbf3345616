/*
 * The see-more tile that closes the recommendation list. Releasing it sends a ShopProductsEvent
 * with its title, price, thumbnail, shop name and product uuids to clickAction.
 */
package app.newproduct

import app.ui.list2.ViewTypedItem
import category.shop.action.ShopEvent
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.v2.presentation.category.shop.item.newproduct.item.NewProductRecommendListViewType
import view.sized.SizedView

class SeeMoreItem(override val width: Int, val title: String, val price: Int, val thumbnailUrl: String, val shopName: String, val productUuids: List<String>, val clickAction: EntityEventListener): ViewTypedItem<NewProductRecommendListViewType>,
    SizedView {

    override val viewType: Int get() {
        return NewProductRecommendListViewType.SEE_MORE.ordinal
    }

    /**
     * Sends the event with true as its second argument, and the same clickAction instance receives
     * it.
     */
    override fun onRelease() {
        clickAction.onEntityUpdated(ShopEvent.ShopProductsEvent(title, true, price, thumbnailUrl, shopName, productUuids))
    }
}
