package kr.zalnobex.me.idus.presentation.payment.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.model.OrderTempBase
import app.cart2.OrderLogInfo
import app.checkout.order.BaseOrderInfo
import host.ServerTest
import host.texts
import host.shownViews
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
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
        val cartId = Regex("\"id\":\"([^\"]+)\"").find(post("v3/sb/add", """{"is_temp":false,"options":[{"count":1,"info_uuids":["opt-wallet-plain"]}],"product_uuid":"prod-wallet-black","user_uuid":"user-demo","is_gift":false}""", "application/json; charset=UTF-8"))!!.groupValues[1]
        val intent = Intent(RuntimeEnvironment.getApplication(), CheckoutActivity::class.java)
            .putExtra("key_order_info", BaseOrderInfo(listOf(cartId), emptyList(), CartListType.List, 68000L, emptyList(), null, false, null, null, "1.0"))
            .putExtra("key_log_info", OrderLogInfo("List", "", ArrayList(), 68000))
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().visible().get()
        waitFor("the checkout shows no total") { texts(checkout).any { "65,000" in it } }
        val list = shownViews(checkout.window.decorView).filterIsInstance<RecyclerView>().first()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor("the checkout shows no payment methods") { texts(checkout).contains("Virtual account") }
        shownViews(checkout.window.decorView).filterIsInstance<RadioButton>().first { it.text.toString() == "Virtual account" }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val pay = checkout.getString(R.string.payment_checkout_total_cost_format, 65000.0)
        host.clickableOf(shownViews(checkout.window.decorView).first { it is TextView && it.text.toString() == pay }).performClick()
        var started: Intent? = null
        waitFor("the checkout opened no payment screen") { started = shadowOf(checkout).nextStartedActivityForResult?.intent; started != null }
        val orderNumber = started!!.getStringExtra("key_order").orEmpty()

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

    private fun post(path: String, body: String, type: String): String {
        val call = URL(server.url() + path).openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Content-Type", type)
        call.setRequestProperty("Authorization", "Bearer token-user-demo")
        call.outputStream.use { it.write(body.toByteArray()) }
        return call.inputStream.bufferedReader().readText()
    }
}
