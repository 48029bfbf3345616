package kr.zalnobex.me.idus.presentation.order.cancel.selection.view

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import host.ServerTest
import host.signInDemo
import host.tap
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.cancel.request.view.OrderCancelRequestActivity
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The order detail's "Cancel order" opens the cancel selection: the order's cancellable items by artist, the tapped one
 * checked; its button goes on to the request (a reason, its detail, "Request cancel"), which opens the result screen
 * that sends the cancel and shows the cancelled item and the refund: the stand-in then holds the item as cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class OrderCancelSelectionActivityTest : ServerTest() {

    @Test
    fun theCheckedItemIsCancelledWithTheChosenReason() {
        signInDemo()
        // As the order detail's CANCEL_ORDER button starts it (OrderDetailActivity): the order and its shown item.
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderCancelSelectionActivity::class.java)
            .putExtra("KEY_ORDER_NUMBER", "20261216-0004").putExtra("KEY_ORDERED_PRODUCT_UUID", "order-item-9004")
        val selection = Robolectric.buildActivity(OrderCancelSelectionActivity::class.java, intent).setup().get()
        waitFor(selection, "the selection lists the order's items") {
            it.containsAll(listOf("Hana Ceramics", "Green side plate", "White stoneware mug", "Cancel 1 items"))
        }

        tap(selection, "Cancel 1 items")
        var started: Intent? = null
        waitFor("the selection's button opened nothing") { started = shadowOf(selection).nextStartedActivity; started != null }
        assertEquals(OrderCancelRequestActivity::class.java.name, started!!.component?.className)
        assertEquals(listOf("order-item-9004"), started!!.getStringArrayListExtra("KEY_ORDER_ITEM_UUID_LIST"))

        val request = Robolectric.buildActivity(OrderCancelRequestActivity::class.java, started).setup().get()
        // The refund rows show with the item and its artist.
        waitFor(request, "the request shows the item") { it.containsAll(listOf("Green side plate", "Hana Ceramics", "Refund estimate", "28,800원")) }
        fun click(id: Int) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            request.findViewById<View>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        click(R.id.tv_order_cancel_reason_choice)
        val reasons = ShadowDialog.getLatestDialog() as AlertDialog
        reasons.listView.performItemClick(null, 0, 0)
        click(R.id.tv_order_cancel_reason_detail)
        request.findViewById<AppCompatEditText>(R.id.et_order_cancel_reason)!!.setText("Bought it twice")
        click(R.id.btn_order_cancel_reason_done)
        waitFor(request, "the reason and its detail are not shown") { it.containsAll(listOf("Changed my mind", "Bought it twice")) }
        // The done button closes the detail reason's input.
        assertFalse(request.findViewById<View>(R.id.et_order_cancel_reason)!!.isShown)
        click(R.id.btn_order_cancel_request)
        started = null
        waitFor("the request opened nothing") { started = shadowOf(request).nextStartedActivity; started != null }
        assertEquals(OrderCancelResultActivity::class.java.name, started!!.component?.className)
        assertEquals("Changed my mind", started!!.getStringExtra("KEY_CANCEL_REASON"))
        assertEquals("Bought it twice", started!!.getStringExtra("KEY_CANCEL_DETAIL_REASON"))

        // The result screen sends the cancel and shows the cancelled item and the refund; the stand-in's order detail then
        // shows the item cancelled.
        val result = Robolectric.buildActivity(OrderCancelResultActivity::class.java, started).setup().visible().get()
        waitFor(result, "the result shows no cancelled item or refund") {
            it.containsAll(listOf("Hana Ceramics", "Green side plate", "Refund amount", "28,800원", "Back to the payment method"))
        }
        waitFor("the stand-in does not hold the item as cancelled") { itemDetail("order-item-9004").contains("\"status_label\":\"Cancelled\"") }
        assertTrue(itemDetail("order-item-9005").contains("\"status_label\":\"Being prepared\""))
    }

    private fun itemDetail(uuid: String): String = read("v1/order/item/detail?uuid=$uuid")
}
