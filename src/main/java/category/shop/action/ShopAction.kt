/*
 * Sealed set of shop states: product tabs, an optional navigation tracker, shop items and a
 * refresh marker, matched by callers with when.
 */
package category.shop.action

import app.categoryshop2.CategoryTab
import category.shop2.CategoryShopItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.result5.BaseState

sealed class ShopAction : BaseState() {

    class ProductListAction(val items: List<CategoryTab>) : ShopAction()

    class NavigateAction(val link: RecyclerImpressionTracker?) : ShopAction()

    class ShopItemsAction(items: ArrayList<CategoryShopItem>) : ShopAction() {
        /**
         * Same reference as the constructor's ArrayList, exposed only through the read-only List
         * type.
         */
        val items: List<CategoryShopItem> = items
    }

    object RefreshAction : ShopAction()
}
