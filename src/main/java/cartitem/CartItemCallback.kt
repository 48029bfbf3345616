package cartitem

import app.util.Result2
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct

/** Receives a cart item request's result: Success with the cart product, Empty when none came back. */
interface CartItemCallback : (Result2<CartProduct>) -> Unit
