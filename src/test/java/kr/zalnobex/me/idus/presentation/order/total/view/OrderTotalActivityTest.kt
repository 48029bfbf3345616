package kr.zalnobex.me.idus.presentation.order.total.view

import android.content.Intent
import android.webkit.WebView
import host.ServerTest
import host.startedFrom
import host.tap
import host.shownViews
import host.waitFor
import host.texts
import host.signInDemo
import kr.zalnobex.me.idus.presentation.order.receipt.view.ReceiptDetailActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An order's header row of the order list opens its order total; the total's receipt button opens the card receipt. */
@RunWith(RobolectricTestRunner::class)
class OrderTotalActivityTest : ServerTest() {

    @Test
    fun theOrderTotalShowsThePaymentByArtistAndOpensTheReceipt() {
        signInDemo()
        // As the order list's header row starts it (OrderViewModel.openRow): the order's number.
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderTotalActivity::class.java).putExtra("KEY_ORDER_NUMBER", "20261128-0001")
        val screen = Robolectric.buildActivity(OrderTotalActivity::class.java, intent).setup().get()
        // Two white mugs (2 x 24,000) and Hana Ceramics' delivery fee (3,000: under its free delivery amount), by card.
        waitFor(screen, "the order total shows the payment") { texts ->
            texts.containsAll(listOf("Credit card", "51,000원", "Hana Ceramics", "White stoneware mug", "48,000원", "3,000원", "Show receipt"))
        }

        tap(screen, "Show receipt")
        val started = startedFrom(screen, ReceiptDetailActivity::class.java)
        val receipt = Robolectric.buildActivity(ReceiptDetailActivity::class.java, started).setup().get()
        val url = shadowOf(shownViews(receipt.window.decorView).filterIsInstance<WebView>().first()).lastLoadedUrl
        assertTrue(url, url.startsWith(server.url()) && url.endsWith("order/receipt?order_number=20261128-0001"))
    }
}
