package app.requestinput

import kr.zalnobex.me.idus.presentation.cart.main.view.CartListViewType

/**
 * The request row's list type: the cart's REQUEST row (layout_cart_product_order_request_item), beside the option row that
 * viewtype.viewTypeOf(OptionItem2) maps to OPTION.
 */
fun viewTypeOf(item: RequestItem): CartListViewType = CartListViewType.REQUEST
