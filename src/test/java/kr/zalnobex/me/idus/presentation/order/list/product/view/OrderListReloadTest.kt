package kr.zalnobex.me.idus.presentation.order.list.product.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import host.ServerTest
import host.startedFrom
import host.composeTap
import host.composeTexts
import host.shownViews
import host.signInDemo
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The order list behind an order's detail shows a cancel made from the detail when the user comes back: the cancel
 * flow's OK result reaches the detail, which passes it on to the list (its detail launcher), and the list loads again.
 */
@RunWith(RobolectricTestRunner::class)
class OrderListReloadTest : ServerTest() {

    @Test
    fun theListShowsTheCancelWhenTheUserComesBack() {
        signInDemo()
        val list = Robolectric.buildActivity(OrderListActivity::class.java).setup()
        waitFor(list.get(), "the list shows the ordered plate") { it.contains("Green side plate") && !it.contains("Cancelled") }
        // The year box opens on this year, the orders' year.
        waitFor(list.get(), "the year box is not on this year") { it.contains("${java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)}Y") }

        tap(list.get(), "Green side plate")
        val detailIntent = startedFrom(list.get(), OrderDetailActivity::class.java)
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, detailIntent).setup()
        waitFor("the detail shows no cancel button") {
            shownViews(detail.get().window.decorView).flatMap { composeTexts(it) }.contains("Cancel order")
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(shownViews(detail.get().window.decorView).any { composeTap(it, "Cancel order") })
        var selection: Intent? = null
        waitFor("Cancel order opened nothing") { selection = shadowOf(detail.get()).nextStartedActivity; selection != null }
        assertEquals(OrderCancelSelectionActivity::class.java.name, selection!!.component?.className)

        // The cancel flow (OrderCancelSelectionActivityTest) writes the cancel and ends with RESULT_OK to the detail.
        post("v1/order/cancel", """{"order_number":"20261216-0004","selected_order_item_uuid_list":["order-item-9004"],"selected_reason":"Changed my mind","reason":"Bought it twice"}""")
        detail.pause().stop()
        shadowOf(detail.get()).receiveResult(selection, Activity.RESULT_OK, null)
        detail.start().resume()
        waitFor("the detail does not show the cancel") {
            shownViews(detail.get().window.decorView).flatMap { composeTexts(it) }.contains("Cancelled")
        }

        // Back from the detail: its result goes to the list, which shows the plate cancelled.
        list.pause().stop()
        detail.get().finish()
        shadowOf(list.get()).receiveResult(detailIntent, shadowOf(detail.get()).resultCode, shadowOf(detail.get()).resultIntent)
        list.start().resume()
        waitFor(list.get(), "the list does not show the cancel") { it.contains("Cancelled") }
    }

    /** An order's second product row opens that item's detail (its order item uuid), whose "Cancel order" checks it. */
    @Test
    fun aSecondItemsRowOpensThatItemsDetail() {
        signInDemo()
        val list = Robolectric.buildActivity(OrderListActivity::class.java).setup()
        // The 2026.12.16 order (the latest) holds the plate, then the mug.
        waitFor(list.get(), "the list shows no mug") { it.contains("White stoneware mug") }
        tap(list.get(), "White stoneware mug")
        val detailIntent = startedFrom(list.get(), OrderDetailActivity::class.java)
        assertEquals("order-item-9005", detailIntent.getStringExtra("orderId"))
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, detailIntent).setup()
        waitFor("the detail shows not the mug alone") {
            shownViews(detail.get().window.decorView).flatMap { composeTexts(it) }
                .let { "White stoneware mug" in it && "Green side plate" !in it && "Cancel order" in it }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(shownViews(detail.get().window.decorView).any { composeTap(it, "Cancel order") })
        var selection: Intent? = null
        waitFor("Cancel order opened nothing") { selection = shadowOf(detail.get()).nextStartedActivity; selection != null }
        assertEquals("order-item-9005", selection!!.getStringExtra("KEY_ORDERED_PRODUCT_UUID"))
    }
}
