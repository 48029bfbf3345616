/*
 * States of a list screen: idle, loading, empty, or loaded with banners, layout items or a raw
 * list, plus a text message with payment info.
 */
package app.search.state2

import app.product.option3.LayoutStyle
import app.analytics.model.GiftCardPaymentInfo
import recommend.category.ProductItemViewModel
import uistate.BaseState

sealed class ListState : BaseState() {
    data class BannersLoaded(val banners: List<ProductItemViewModel>) : ListState()
    object Empty : ListState()
    object Idle : ListState()
    object Loading : ListState()
    data class ItemsLoaded(val items:List<LayoutStyle>):ListState()
    /**
     * Unknown is a plain class, so two instances never compare equal.
     */
    class Unknown : ListState()
    class ListLoaded(val list: ArrayList<*>) : ListState()
    class Message2(val text: String, val payload: GiftCardPaymentInfo) : ListState()

}
