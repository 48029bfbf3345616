package kr.zalnobex.me.idus.presentation.product.detail.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import host.shownViews
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.session.UserSession
import java.time.Duration
import host.ServerTest
import host.waitFor
import host.tap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import host.clickableOf
import host.takesTap
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import org.junit.Assert.assertFalse

/** The product detail's order button: the option choice with the product's options, and "add to cart" into the cart. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailOrderTest : ServerTest() {

    @Test
    fun theOrderButtonOpensTheOptionChoiceAndAddingAnOptionToTheCartShowsItInTheCart() {
        // Signed in as the stand-in's user (what the e-mail sign-in stores).
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, email = "demo@example.com", accessToken = "token-user-demo"))
        // The intent the category shop's product rows start the detail with.
        val intent = ProductDetailActivity.createIntent(
            RuntimeEnvironment.getApplication(), "prod-wallet-black", null, null, false, null, null, null
        )
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().visible().get()
        waitFor(detail, "the order button shows no label") { "Buy" in it }
        // A product without a discount shows just its price: no rate before it, no struck original price under it.
        waitFor(detail, "the undiscounted price shows a rate or an original price") { texts ->
            texts.count { it == "68,000원" } == 1 && texts.none { it.startsWith("0%") }
        }

        tap(detail, "Buy")
        // The option sheet lists the product's option group with its options.
        waitFor(detail, "the order button opened no option choice") { "No engraving" in it }
        tap(detail, "No engraving")
        tap(detail, detail.getString(R.string.purchase_option_add_to_cart))

        // The registered option opens the cart, which reads the stand-in's cart back.
        val cart = nextStarted()
        assertEquals(CartActivity::class.java.name, cart.component!!.className)
        val cartScreen = Robolectric.buildActivity(CartActivity::class.java, cart).setup().visible().get()
        // The option row's option button carries its word.
        waitFor(cartScreen, "the cart shows no row of the added product and option") {
            "Black long wallet" in it && "No engraving" in it && "Change option" in it
        }
    }

    /**
     * A chosen option's price counts as the option sheet counts it, in the cart and its checkout: two wallets with
     * Initials (+3,000원) are 142,000원, less the held Welcome coupon at the checkout.
     */
    @Test
    fun aChosenOptionsPriceCountsInTheCartAndTheCheckout() {
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, email = "demo@example.com", accessToken = "token-user-demo"))
        // The other case's wallet leaves the cart first: the cart's products are this case's alone.
        post("cart/product/delete", """{"product_uuid_list":["prod-wallet-black"]}""")
        val intent = ProductDetailActivity.createIntent(
            RuntimeEnvironment.getApplication(), "prod-wallet-black", null, null, false, null, null, null
        )
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().visible().get()
        waitFor(detail, "the order button shows no label") { "Buy" in it }
        tap(detail, "Buy")
        waitFor(detail, "the option choice shows no Initials") { "Initials (+3,000원)" in it }
        tap(detail, "Initials (+3,000원)")
        clickableOf(detail.findViewById<View>(R.id.cl_option_card_plus)!!).performClick()
        waitFor(detail, "the option card does not count two") { "142,000원" in it }
        tap(detail, detail.getString(R.string.purchase_option_add_to_cart))

        val cart = Robolectric.buildActivity(CartActivity::class.java, nextStarted()).setup().visible().get()
        waitFor(cart, "the cart does not charge the option") { "Products 142,000원" in it && "Order total 142,000원" in it }
        // The cart's totals under the groups: the product amount and the total payment, each with its amount.
        cart.findViewById<RecyclerView>(R.id.rv_list)!!.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        waitFor(cart, "the cart's totals show no amounts") { texts ->
            val shown = texts.filter { it.isNotEmpty() }
            shown.getOrNull(shown.indexOf("Product amount") + 1) == "142,000원" && shown.getOrNull(shown.indexOf("Total payment") + 1) == "142,000원"
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(cart.findViewById<TextView>(R.id.tv_cart_order)!!).performClick()
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, nextStarted()).setup().visible().get()
        waitFor(checkout, "the checkout does not charge the option") { "Pay 139,000원" in it }
        tap(checkout, "Order products (1)")
        waitFor(checkout, "the checkout's product row shows not its option") { "Initials x 2" in it }
    }

    /** A sold-out product (the stand-in's Green side plate, sale_status SOLD_OUT) shows "Sold out", not to be tapped, and none left. */
    @Test
    fun aSoldOutProductShowsItSoldOut() {
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, email = "demo@example.com", accessToken = "token-user-demo"))
        val intent = ProductDetailActivity.createIntent(
            RuntimeEnvironment.getApplication(), "prod-plate-green", null, null, false, null, null, null
        )
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().visible().get()
        waitFor(detail, "the sold-out product is not shown sold out") { "Sold out" in it && "Buy" !in it }
        // A discounted product shows its rate with its price and the original price under them.
        waitFor(detail, "the discounted price shows no rate or original price") { "10% 28,800원" in it && "32,000원" in it }
        assertFalse(takesTap(shownViews(detail.window.decorView).first { it is TextView && it.text.toString() == "Sold out" }))
        // The purchase properties below the price: nothing left.
        shownViews(detail.window.decorView).filterIsInstance<RecyclerView>().first().let { it.scrollBy(0, it.height / 2) }
        waitFor(detail, "the sold-out product shows some left") { "0 left" in it }
    }

    /** The next screen of the app started, waiting up to five seconds for the server's answer that leads to it. */
    private fun nextStarted(): Intent {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { if (it.component != null) return it }
            Thread.sleep(50)
        }
        throw AssertionError("no screen was started")
    }
}
