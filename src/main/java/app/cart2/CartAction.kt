/*
 * Defines the closed set of cart actions as subclasses of BaseState, so a when over CartAction can
 * cover every case without an else branch. The singleton objects carry no data, while the classes
 * carry their payloads.
 */
package app.cart2

import app.ui.artist.ArtistItem
import base.BaseState
import cart.item.CartItemViewModel
import app.cart.view.CartItem2
import app.checkout.order.BaseOrderInfo
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.GiftOrderInfo
import kotlinutils.ComposableAnnotation

sealed class CartAction : BaseState() {
    object Refresh : CartAction()
    object Retry : CartAction()
    /**
     * OrderSelected and ShowProducts pair a BaseOrderInfo with its OrderLogInfo, while
     * OrderChanged pairs a GiftOrderInfo with one.
     */
    class OrderSelected(val orderInfo: BaseOrderInfo?, val logInfo: OrderLogInfo?) : CartAction()
    class OrderChanged(val giftOrderInfo: GiftOrderInfo?, val logInfo: OrderLogInfo?) : CartAction()
    object ClearCart : CartAction()
    object Checkout : CartAction()
    object Reload : CartAction()
    object Dismiss : CartAction()
    object Confirm : CartAction()
    class OpenLink(val url: String?) : CartAction()
    @ComposableAnnotation
    class ShowOptions(val uuid: String?, val name: String?, val artistItem: ArtistItem?) : CartAction()
    class ShowList(val list: List<CartItem2>) : CartAction()
    class ShowCoupon(val uuid: String?, val name: String?, val cartItem: CartItemViewModel?) : CartAction()

    class ShowProducts(val products: ArrayList<*>?, val orderInfo: BaseOrderInfo?, val logInfo: OrderLogInfo?) : CartAction()
    class ShowMessage(val message: String?) : CartAction()
}
