package kr.jalveren.clazz.offline.client.ui.order.views

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import host.ServerTest
import host.clickableOf
import host.nextStarted
import host.shownViews
import host.signInDemo
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.order.views.OrdersActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrdersFragmentTest : ServerTest() {

    @Test
    fun aBookingOpensItsDetailWhoseCancelRequestCancelsIt() {
        signInDemo()
        // The offline class home's "My class bookings" opens the orders screen, whose layout holds the class orders.
        val app = RuntimeEnvironment.getApplication()
        val orders = Robolectric.buildActivity(OrdersActivity::class.java, Intent(app, OrdersActivity::class.java)).setup().get()
        waitFor(orders, "the orders screen lists no bookings") {
            "Booked" in it && "2026-12-24 10:00 - 12:00, 2 persons" in it && "Class completed" in it
        }
        tap(orders, "Booked")
        val started = generateSequence { runCatching { nextStarted() }.getOrNull() }
            .first { it.component?.className == OrderDetailActivity::class.java.name }
        assertEquals(6102, started.getIntExtra("orderId", -1))

        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, started).setup().get()
        waitFor(detail, "the detail shows no cancellable booking") {
            "Order number E2026120100002" in it && "Booker: Demo Buyer (01012345678)" in it && "Cancel booking" in it
        }
        tap(detail, "Cancel booking")
        val dialog = detail.supportFragmentManager.findFragmentByTag("order_cancel") as OrderCancelDialogFragment
        val root = dialog.requireView()
        root.findViewById<EditText>(R.id.et_cancel_reason)!!.setText("Cannot come that day")
        clickableOf(shownViews(root).first { it is TextView && it.text.toString() == "Confirm cancel" }).performClick()

        waitFor(detail, "the detail shows no cancelled booking") { "Cancelled" in it && "Refund: 99,000 won" in it && "Cancel booking" !in it }
        waitFor(orders, "the order list's row is not cancelled") { "Cancelled" in it && "Booked" !in it }
    }
}
