package app.order.web

import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import title.TitleProvider

// The app's part of a class R8 had merged with library internals (hence the unused kind): the type
// (OrderWebViewModel's stringProvider) and the cart list-type checks.
class CartListTypes(@JvmField val kind: Int) : TitleProvider {

    companion object {
        @JvmStatic
        fun isListType(type: CartListType): Boolean {
            return type == CartListType.List
        }

        @JvmStatic
        fun isGiftType(type: CartListType): Boolean {
            return type == CartListType.Gift
        }
    }
}
