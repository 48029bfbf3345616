package kr.zalnobex.me.idus.presentation.gift.checkout.view

import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.widget.EditText
import android.widget.TextView
import host.ServerTest
import host.clickableOf
import host.nextStarted
import host.signInDemo
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.cart.main.view.SinglePurchaseShoppingBasketActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.GiftOrderInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A gift purchase's basket (the option sheet's "Send gift"): its order button hands the gift's basket to the gift
 * checkout, which shows the stand-in's gift order sheet; its pay button places the gift order and opens the payment
 * screen on the stand-in's payment page.
 */
@RunWith(RobolectricTestRunner::class)
class GiftCheckoutFromCartTest : ServerTest() {

    @Test
    fun theGiftBasketsOrderOpensTheGiftCheckoutWhosePayOpensThePayment() {
        signInDemo()
        // The gift purchase's temporary basket, as the option sheet's "Send gift" writes it (PurchaseOption: is_temp, is_gift).
        val row = post("v3/sb/add", """{"is_temp":true,"options":[{"count":1,"info_uuids":["opt-wallet-plain"]}],"product_uuid":"prod-wallet-black","user_uuid":"user-demo","is_gift":true}""")
        val tempId = Regex("\"id\":\"([^\"]+)\"").find(row)!!.groupValues[1]

        // As SinglePurchaseShoppingBasketActivity.Launcher.start opens it for a gift.
        val intent = Intent(RuntimeEnvironment.getApplication(), SinglePurchaseShoppingBasketActivity::class.java)
            .putExtra("cart_list_type", CartListType.Gift.name)
            .putExtra("temp_cart_id", tempId)
            .putExtra("product_uuid", "prod-wallet-black")
        val basket = Robolectric.buildActivity(SinglePurchaseShoppingBasketActivity::class.java, intent).setup().visible().get()
        val order = basket.findViewById<TextView>(R.id.tv_cart_order)!!
        waitFor("the gift basket shows no order button for its row") {
            texts(basket).any { it == "Black long wallet" } && order.isShown && order.isEnabled
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(order).performClick()

        // The gift checkout, started with the gift basket's order.
        val started = nextStarted()
        assertEquals(GiftCheckoutActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        val orderInfo = started.getParcelableExtra<Parcelable>("orderInfo") as GiftOrderInfo
        assertEquals(tempId, orderInfo.tempCartId)
        assertEquals(listOf(tempId), orderInfo.productCartUuids)
        val checkout = Robolectric.buildActivity(GiftCheckoutActivity::class.java, started).setup().visible().get()
        val pay = checkout.findViewById<TextView>(R.id.btn_gift_checkout_pay)!!
        waitFor("the gift checkout shows no order sheet") {
            texts(checkout).contains("Black long wallet") && pay.text.toString() == "Pay 65,000 won"
        }

        // The option line prints its price as the app's other prices do.
        waitFor("the option line shows ${texts(checkout)}") { texts(checkout).any { it == "Qty 1 / 68,000 won" } }
        checkout.findViewById<EditText>(R.id.et_gift_checkout_receiver_name)!!.setText("Jisoo Kim")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        pay.performClick()
        val payment = nextStarted()
        assertEquals(PaymentWebActivity::class.java.name, payment.component!!.className)
        val url = payment.getStringExtra("key_url").orEmpty()
        assertTrue("the payment opens $url", url.startsWith(server.url() + "payment/pg?order_number=G"))
        assertTrue(payment.getBooleanExtra("key_is_gift", false))
    }
}
