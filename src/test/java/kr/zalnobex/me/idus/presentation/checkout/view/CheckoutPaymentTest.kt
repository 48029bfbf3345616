package kr.zalnobex.me.idus.presentation.checkout.view

import host.ServerTest
import host.signInDemo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pay button with the virtual account chosen: the order is placed in the stand-in (waiting for the deposit) and the payment page opens for it. */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentTest : ServerTest() {

    @Test
    fun thePayButtonPlacesTheOrderAndOpensThePaymentPage() {
        signInDemo()
        // The payment method row: the virtual account is chosen, then the pay button pressed.
        val started = payByVirtualAccount(openWalletCheckout())
        assertEquals(PaymentWebActivity::class.java.name, started.component?.className)
        val orderNumber = started.getStringExtra("key_order").orEmpty()
        assertTrue(started.getStringExtra("key_url").orEmpty().startsWith(server.url() + "payment/pg"))
        // The placed order waits for its payment in the user's order list.
        val orders = read("api/v4/me/pending-orders")
        assertTrue(orders, orderNumber.isNotEmpty() && orderNumber in orders && "Black long wallet" in orders)
        // ... as a virtual account order (the payment method the order was placed with).
        assertTrue(read("v1/order/item/detail?uuid=$orderNumber").contains("\"o_orderhowtopay\":\"2\""))
    }
}
