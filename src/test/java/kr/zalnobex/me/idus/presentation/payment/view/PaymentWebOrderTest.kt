package kr.zalnobex.me.idus.presentation.payment.view

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import app.analytics.model.OrderTempBase
import host.ServerTest
import host.shownViews
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The payment screen of a cart order: it loads the payment parameters that the checkout kept for the order (to post them
 * to the payment page); the stand-in's page answers unpaid and sends the web view to the payment result's fail address,
 * where the screen shows the payment failure and closes.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentWebOrderTest : ServerTest() {

    @Test
    fun theOrdersPaymentPageAnswersUnpaid() {
        signInDemo()
        val started = payByVirtualAccount(openWalletCheckout())
        val orderNumber = started.getStringExtra("key_order").orEmpty()

        // The payment screen loads the order's payment parameters that the checkout kept (to post them to the page).
        val screen = Robolectric.buildActivity(PaymentWebActivity::class.java, started).setup().visible().get()
        var params = ""
        waitFor("the payment screen loaded no payment parameters") {
            params = (screen.viewModel.entityEvents.stateEvent.value?.content as? OrderTempBase.OrderTempData)?.orderData.orEmpty()
            params.isNotEmpty()
        }
        assertTrue(params, orderNumber in params && "platform=android" in params)
        // The stand-in's page, posted those parameters, answers unpaid and names the payment result's fail address.
        val url = screen.viewModel.currentUrl
        val page = post(url.removePrefix(server.url()), params, "application/x-www-form-urlencoded")
        assertTrue(page, "The payment is not completed." in page)
        val fail = Regex("url=([^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
        // The web view going there: the screen's web client takes it as a failed payment.
        val web = shownViews(screen.window.decorView).filterIsInstance<WebView>().first()
        shadowOf(web).webViewClient.onPageStarted(web, fail, null)
        assertEquals(screen.getString(R.string.id_214_paymentFail), ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }
}
