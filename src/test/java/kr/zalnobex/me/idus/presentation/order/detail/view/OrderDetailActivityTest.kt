package kr.zalnobex.me.idus.presentation.order.detail.view

import android.content.Intent
import android.os.Looper
import host.composeTexts
import host.shownViews
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import host.ServerTest
import host.signInDemo
import host.routedTo

@RunWith(RobolectricTestRunner::class)
class OrderDetailActivityTest : ServerTest() {

    @Test
    fun anOrderOfTheListShowsItsStateProductDeliveryAndPayment() {
        // The demo user signed in, as the e-mail sign-in stores it.
        signInDemo()
        // As the order list starts it for a row: the order's number.
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java).putExtra("orderId", "20261214-0003")
        val screen = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        assertShows(screen, listOf("On the way", "Mori Leather", "Brown card wallet", "Demo Buyer", "12 Sample-ro, Mapo-gu, Seoul", "Virtual account", "None"))
        // An order of two mugs: the price of one beside the count, the line total in the payment rows.
        val two = Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java).putExtra("orderId", "20261128-0001")
        assertShows(Robolectric.buildActivity(OrderDetailActivity::class.java, two).setup().get(), listOf("White stoneware mug", "24,000원 × 2", "48,000원"))
    }

    /** An order link, as the app's router hands it to its order executor: the detail of the link's order item. */
    @Test
    fun anOrderLinkOpensTheDetailOfItsOrderItem() {
        signInDemo()
        val opened = routedTo("idus://client/order?value=order-item-9005", OrderDetailActivity::class.java)
        assertShows(Robolectric.buildActivity(OrderDetailActivity::class.java, opened).setup().get(), listOf("White stoneware mug"))
    }

    private fun assertShows(screen: OrderDetailActivity, expected: List<String>) {
        var shown = emptyList<String>()
        repeat(100) {
            shown = shownViews(screen.window.decorView).flatMap { composeTexts(it) }
            if (shown.containsAll(expected)) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        throw AssertionError("the order detail shows $shown")
    }
}
