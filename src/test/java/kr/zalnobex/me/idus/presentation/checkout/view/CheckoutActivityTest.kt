package kr.zalnobex.me.idus.presentation.checkout.view

import android.os.Looper
import android.widget.TextView
import host.shownViews
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import host.ServerTest
import host.waitFor
import host.signInDemo

/** The checkout as the cart's order step starts it: the orderer, the order's product, the shipping address and the total. */
@RunWith(RobolectricTestRunner::class)
class CheckoutActivityTest : ServerTest() {

    @Test
    fun theCheckoutShowsTheOrderedProductTheAddressAndTheTotal() {
        signInDemo()
        // The product in the stand-in's cart (what the option sheet's "Add to cart" writes), ordered from the cart.
        val screen = openWalletCheckout()
        waitFor(screen, "the checkout shows no address or total") { texts ->
            texts.any { "Seoul" in it } && texts.any { "65,000" in it } // 68,000 less the held 3,000 won coupon
        }
        // The orderer's row: the buyer's name and phone (the answer's user_info).
        waitFor(screen, "the checkout shows no orderer") { texts -> "Demo Buyer(01012345678)" in texts }
        // The order products' header (the answer's "title_payment") expands the product rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.clickableOf(shownViews(screen.window.decorView).first { it is TextView && it.text.toString() == "Order products (1)" }).performClick()
        waitFor(screen, "the checkout shows no product of the order") { texts -> texts.any { "Black long wallet" in it } }
    }
}
