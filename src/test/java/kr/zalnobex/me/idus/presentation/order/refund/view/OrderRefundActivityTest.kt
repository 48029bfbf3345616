package kr.zalnobex.me.idus.presentation.order.refund.view

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import host.ServerTest
import host.composeTap
import host.composeTexts
import host.shownViews
import host.signInDemo
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import org.junit.Assert.assertEquals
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
 * A delivered order's "Request refund" (the order detail's REQUEST_REFUND button) opens the refund screen with the
 * order's summary: it lists the order's delivered item; a cause from the refund information and a detail reason enable
 * "Do refund", which sends the request; the stand-in then holds the item as refund requested.
 */
@RunWith(RobolectricTestRunner::class)
class OrderRefundActivityTest : ServerTest() {

    @Test
    fun aDeliveredItemIsRefundedWithTheChosenCause() {
        signInDemo()
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java).putExtra("orderId", "20261205-0002")
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        waitFor("the detail shows no refund button") {
            shownViews(detail.window.decorView).flatMap { composeTexts(it) }.contains("Request refund")
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(shownViews(detail.window.decorView).any { composeTap(it, "Request refund") })
        var started: Intent? = null
        waitFor("Request refund opened nothing") { started = shadowOf(detail).nextStartedActivity; started != null }
        assertEquals(OrderRefundActivity::class.java.name, started!!.component?.className)

        val refund = Robolectric.buildActivity(OrderRefundActivity::class.java, started).setup().get()
        waitFor(refund, "the refund screen does not list the delivered item") { it.contains("Butter cookie box") }
        val submit = refund.findViewById<View>(R.id.submit_text)!!
        assertTrue(!submit.isEnabled)
        refund.findViewById<View>(R.id.refund_reason_choice)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        refund.findViewById<AppCompatEditText>(R.id.search_input)!!.setText("Box arrived crushed")
        waitFor(refund, "the chosen cause is not shown") { it.contains("Damaged item") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(submit.isEnabled)
        submit.performClick()

        waitFor("the refund screen did not close") { refund.isFinishing }
        val item = itemDetail("order-item-9002")
        assertTrue(item, item.contains("\"status_label\":\"Refund requested\""))
    }

    private fun itemDetail(uuid: String): String = read("v1/order/item/detail?uuid=$uuid")
}
