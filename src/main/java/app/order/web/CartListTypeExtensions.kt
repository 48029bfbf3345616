package app.order.web

import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType

/**
 * Whether the list is the user's own cart (List), from which orders of several products are made;
 * Direct, Private and Gift lists are temporary carts of a single purchase.
 */
val CartListType.isOrderCart: Boolean
    get() = this == CartListType.List
