package kr.zalnobex.me.idus.presentation.cart.main.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import host.ServerTest
import host.clickableOf
import host.nextStarted
import host.shownViews
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A cart row's option: its count changed in the option selector and the option deleted, each written to the stand-in's cart and shown again. */
@RunWith(RobolectricTestRunner::class)
class CartOptionEditTest : ServerTest() {

    @Test
    fun theOptionsCountIsChangedAndTheOptionDeleted() {
        signInDemo()
        // The product in the stand-in's cart (what the option sheet's "Add to cart" writes).
        addWalletToCart()

        // As CartActivity.CartNavigator.startDefault opens it (my cart).
        val cart = openCart()
        waitFor("the cart shows no count of the row's option") { countOf(cart) == "1" }
        press(cart.findViewById<View>(R.id.tv_cart_option_count)!!)

        // The option selector in the cart's edit mode: one more, done.
        val editor = nextStarted()
        assertEquals(OptionSelectorActivity::class.java.name, editor.component!!.className)
        val selector = Robolectric.buildActivity(OptionSelectorActivity::class.java, editor).setup().visible().get()
        val count = selector.findViewById<TextView>(R.id.tv_option_selector_count)!!
        waitFor("the option selector shows no count") { count.text.toString() == "1" }
        press(selector.findViewById<View>(R.id.tv_option_selector_plus)!!)
        press(selector.findViewById<View>(R.id.tv_option_selector_done)!!)
        waitFor("the option selector did not close after its write") { selector.isFinishing }
        shadowOf(cart).receiveResult(editor, Activity.RESULT_OK, null)
        waitFor("the cart does not show the new count") { countOf(cart) == "2" }

        // The option's delete icon: the option leaves the stand-in's cart and the reloaded cart has no row.
        press(cart.findViewById<View>(R.id.iv_cart_option_delete)!!)
        waitFor("the deleted option still shows") {
            shownViews(cart.window.decorView).filterIsInstance<TextView>().none { it.text.toString() == "Black long wallet" }
        }
        // The emptied cart's totals: nothing to pay.
        waitFor(cart, "the empty cart's totals show no amount") { texts ->
            texts.filter { it.isNotEmpty() }.let { it.getOrNull(it.indexOf("Total payment") + 1) == "0원" }
        }
    }

    private fun countOf(cart: Activity): String? =
        shownViews(cart.window.decorView).firstOrNull { it.id == R.id.tv_cart_option_count }?.let { (it as TextView).text.toString() }

    /** A tap past the click throttle. */
    private fun press(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(view).performClick()
    }
}
