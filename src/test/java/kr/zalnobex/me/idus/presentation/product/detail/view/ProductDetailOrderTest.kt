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

        tap(detail, "Buy")
        // The option sheet lists the product's option group with its options.
        waitFor(detail, "the order button opened no option choice") { "No engraving" in it }
        tap(detail, "No engraving")
        tap(detail, detail.getString(R.string.purchase_option_add_to_cart))

        // The registered option opens the cart, which reads the stand-in's cart back.
        val cart = nextStarted()
        assertEquals(CartActivity::class.java.name, cart.component!!.className)
        val cartScreen = Robolectric.buildActivity(CartActivity::class.java, cart).setup().visible().get()
        waitFor(cartScreen, "the cart shows no row of the added product and option") { "Black long wallet" in it && "No engraving" in it }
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
