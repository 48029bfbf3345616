package kr.zalnobex.me.idus.presentation.cart.main.view

import android.os.Looper
import android.widget.TextView
import app.checkout.order.BaseOrderInfo
import host.ServerTest
import host.texts
import host.clickableOf
import host.nextStarted
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The cart's order bar: its button hands the cart's selected rows to the checkout, which shows them. */
@RunWith(RobolectricTestRunner::class)
class CartOrderTest : ServerTest() {

    @Test
    fun theOrderButtonOpensTheCheckoutWithTheCartsRows() {
        signInDemo()
        // The product in the stand-in's cart (what the option sheet's "Add to cart" writes).
        val cartId = addWalletToCart()

        // As CartActivity.CartNavigator.startDefault opens it (my cart).
        val cart = openCart()
        val order = cart.findViewById<TextView>(R.id.tv_cart_order)!!
        waitFor("the cart shows no order button for its row") {
            texts(cart).any { it == "Black long wallet" } && order.isShown && order.isEnabled
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(order).performClick()

        // The checkout, started with the cart's selected row.
        val checkout = nextStarted()
        assertEquals(CheckoutActivity::class.java.name, checkout.component!!.className)
        @Suppress("DEPRECATION")
        val orderInfo = checkout.getParcelableExtra<BaseOrderInfo>("key_order_info")!!
        assertEquals(listOf(cartId), orderInfo.productCartUuids)
        assertEquals(68000L, orderInfo.totalPrice)
        val screen = Robolectric.buildActivity(CheckoutActivity::class.java, checkout).setup().visible().get()
        waitFor("the checkout shows no order of the cart's row") { texts(screen).any { it == "Order products (1)" } }
    }
}
