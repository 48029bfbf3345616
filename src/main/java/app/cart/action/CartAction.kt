/*
 * Closed set of cart actions as BaseState subtypes; some carry a coupon, text, query or loaded
 * items, while Refresh and EmptyAction carry no data.
 */
package app.cart.action

import app.base.BaseState
import ui.coupon.DaltaRaContract
import ui.coupon.limited.DaltaRaViewTypeSource

sealed class CartAction: BaseState() {
    class CouponApply(val coupon: DaltaRaContract) : CartAction()
    class Message(val text: String?) : CartAction()
    object Refresh : CartAction()

    class Query(val query: String?) : CartAction()
    class ItemsLoaded(val items: List<DaltaRaViewTypeSource>) : CartAction()

    object EmptyAction : CartAction()
}
