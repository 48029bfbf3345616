package kr.zalnobex.me.idus.presentation.order.qualavik.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import host.ServerTest
import host.clickableOf
import host.composeTap
import host.composeTexts
import host.shownViews
import host.waitFor
import host.textsWithCompose
import host.signInDemo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.receipt.view.ReceiptDetailActivity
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

/** The time deal link's order screen: the coupon card, payment and buttons; the receipt button opens the receipt, and
 *  the refund button's confirm refunds the order in the stand-in, which then shows it refunded. */
@RunWith(RobolectricTestRunner::class)
class OrderQualaVikDetailActivityTest : ServerTest() {

    private fun open(): OrderQualaVikDetailActivity {
        // As the time deal link's handler (GiftCardQualaVikHandler) starts it: the order id.
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderQualaVikDetailActivity::class.java).putExtra("key_order_id", 5001L)
        return Robolectric.buildActivity(OrderQualaVikDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun aTimeDealOrderShowsItsCouponOpensItsReceiptAndIsRefunded() {
        signInDemo()
        val screen = open()
        waitFor("the time deal order shows ${textsWithCompose(screen)}") {
            textsWithCompose(screen).containsAll(listOf("Paid", "Coupon issued", "Blue glaze mug", "19,900원", "Credit card", "Receipt", "Refund"))
        }

        // The app's clock moves past the buttons' click throttle first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(shownViews(screen.window.decorView).any { composeTap(it, "Receipt") })
        var receipt: Intent? = null
        waitFor("the receipt button opened nothing") { receipt = shadowOf(screen).nextStartedActivity; receipt != null }
        assertEquals(ReceiptDetailActivity::class.java.name, receipt!!.component?.className)
        assertTrue(receipt!!.getStringExtra("KEY_URL")!!.endsWith("order/receipt?order_number=20261210-T001"))

        // The refund asks first; its confirm refunds the order and closes the screen with OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(shownViews(screen.window.decorView).any { composeTap(it, "Refund") })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        val refund = shownViews(confirm.window!!.decorView).first { it is TextView && it.text.toString() == screen.getString(R.string.do_refund) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(refund).performClick()
        waitFor("the refund did not close the screen") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // Opened again, the order shows the stand-in's refund.
        val again = open()
        waitFor("the refunded order shows ${textsWithCompose(again)}") {
            textsWithCompose(again).containsAll(listOf("Refunded", "Coupon withdrawn", "19,900원")) && "Refund" !in textsWithCompose(again)
        }
    }
}
