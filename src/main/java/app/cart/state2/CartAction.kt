/*
 * Defines the closed set of UI events the cart screen can receive; because the class is sealed, a
 * when over CartAction can cover every case without an else branch.
 */
package app.cart.state2

import app.base.UiEvent
import app.coupon.item.CouponItemUi
import app.list.item.ItemStateHolder
import kr.zalnobex.me.idus.api.model.cart.list.CartListRequest

sealed class CartAction : UiEvent() {
    class SetLoading(val isLoading: Boolean) : CartAction()
    class LoadCart(val selectPayReq: CartListRequest?) : CartAction()
    class SelectTab(val tab: ItemStateHolder) : CartAction()
    class UpdateItem(val state: Boolean, val id: String?) : CartAction()
    class ApplyCoupon(val coupon: CouponItemUi) : CartAction()

}
