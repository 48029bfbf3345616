package category.shop.action

import app.categoryshop2.CategoryTab
import app.callback3.CategoryShopItem
import app.impression.RecyclerImpressionTracker
import app.mvi.BaseState

sealed class ShopAction : BaseState() {

    class ProductListAction(val items: List<CategoryTab>) : ShopAction()

    class NavigateAction(val link: RecyclerImpressionTracker?) : ShopAction()

    class ShopItemsAction(items: ArrayList<CategoryShopItem>) : ShopAction() {
        val items: List<CategoryShopItem> = items
    }

    object RefreshAction : ShopAction()
}
