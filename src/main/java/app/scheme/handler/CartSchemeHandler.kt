/*
 * Handles the cart scheme by opening the cart screen through its default launcher, ignoring every
 * link parameter.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.scheme.Scheme

class CartSchemeHandler : SchemeHandler {
    override fun handle(context: Context, scheme: SchemeLink) {
        CartActivity.CartNavigator.startDefault(context)
    }

    override val scheme: Scheme get() {
        return Scheme.CART
    }
}
