package kr.zalnobex.me.idus.presentation.checkout.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import app.cart2.OrderLogInfo
import app.checkout.order.BaseOrderInfo
import host.ServerTest
import host.waitFor
import host.shownViews
import host.signInDemo
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The pay button with the virtual account chosen: the order is placed in the stand-in (waiting for the deposit) and the payment page opens for it. */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentTest : ServerTest() {

    @Test
    fun thePayButtonPlacesTheOrderAndOpensThePaymentPage() {
        signInDemo()
        val cartId = addWalletToCart()
        val orderInfo = BaseOrderInfo(listOf(cartId), emptyList(), CartListType.List, 68000L, emptyList(), null, false, null, null, "1.0")
        val intent = Intent(RuntimeEnvironment.getApplication(), CheckoutActivity::class.java)
            .putExtra("key_order_info", orderInfo)
            .putExtra("key_log_info", OrderLogInfo("List", "", ArrayList(), 68000))
        val screen = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().visible().get()
        waitFor(screen, "the checkout shows no total") { texts -> texts.any { "65,000" in it } }
        // The payment method row: the virtual account is chosen, then the pay button pressed.
        val list = shownViews(screen.window.decorView).filterIsInstance<RecyclerView>().first()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor(screen, "the checkout shows no payment methods") { texts -> texts.contains("Virtual account") }
        shownViews(screen.window.decorView).filterIsInstance<RadioButton>().first { it.text.toString() == "Virtual account" }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val pay = screen.getString(R.string.payment_checkout_total_cost_format, 65000.0)
        host.clickableOf(shownViews(screen.window.decorView).first { it is TextView && it.text.toString() == pay }).performClick()
        var started: Intent? = null
        repeat(300) {
            if (started == null) {
                started = shadowOf(screen).nextStartedActivityForResult?.intent
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(50)
            }
        }
        assertEquals(PaymentWebActivity::class.java.name, started?.component?.className)
        val orderNumber = started!!.getStringExtra("key_order").orEmpty()
        assertTrue(started!!.getStringExtra("key_url").orEmpty().startsWith(server.url() + "payment/pg"))
        // The placed order waits for its payment in the user's order list.
        val pending = URL(server.url() + "api/v4/me/pending-orders").openConnection() as HttpURLConnection
        pending.setRequestProperty("Authorization", "Bearer token-user-demo")
        val orders = pending.inputStream.bufferedReader().readText()
        assertTrue(orders, orderNumber.isNotEmpty() && orderNumber in orders && "Black long wallet" in orders)
        // ... as a virtual account order (the payment method the order was placed with).
        val detail = URL(server.url() + "v1/order/item/detail?uuid=" + orderNumber).openConnection() as HttpURLConnection
        detail.setRequestProperty("Authorization", "Bearer token-user-demo")
        assertTrue(detail.inputStream.bufferedReader().readText().contains("\"o_orderhowtopay\":\"2\""))
    }
}
