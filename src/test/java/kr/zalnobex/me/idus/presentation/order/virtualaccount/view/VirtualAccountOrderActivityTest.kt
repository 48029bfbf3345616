package kr.zalnobex.me.idus.presentation.order.virtualaccount.view

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import host.ServerTest
import host.startedFrom
import host.composeTap
import host.composeTexts
import host.shownViews
import host.signInDemo
import host.tap
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A virtual account order: the checkout's payment by virtual account places the order waiting for its deposit (the
 * steps before are the "Payment (virtual account)" job's); the order list's row of it opens the virtual account
 * screen, which shows the order's product, the deposit account issued for it, the amount, the due date and the
 * delivery; a tap on the account number copies it.
 */
@RunWith(RobolectricTestRunner::class)
class VirtualAccountOrderActivityTest : ServerTest() {

    @Test
    fun thePendingOrderShowsItsDepositAccount() {
        signInDemo()
        val orderNumber = payByVirtualAccount(openWalletCheckout()).getStringExtra("key_order").orEmpty()

        // The order list: the order waiting for payment is its first order; its row opens the virtual account screen.
        val list = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        waitFor(list, "the list shows no order waiting for payment") { it.contains("Black long wallet") }
        tap(list, "Black long wallet")
        val started = startedFrom(list, VirtualAccountOrderActivity::class.java)
        assertEquals(orderNumber, started.getStringExtra("KEY_ORDER_NUMBER"))

        val screen = Robolectric.buildActivity(VirtualAccountOrderActivity::class.java, started).setup().visible().get()
        val account = "5011" + orderNumber.replace("-", "")
        fun shown() = shownViews(screen.window.decorView).flatMap { composeTexts(it) }
        try {
            waitFor("the screen shows no deposit account") { shown().contains(account) }
        } catch (e: AssertionError) {
            throw AssertionError(e.message + ": " + shown())
        }
        val texts = shown()
        for (text in listOf("Black long wallet", "No engraving", "Harbor Bank", "65,000원", "Demo Buyer", "12 Sample-ro, Mapo-gu, Seoul 3rd floor")) {
            assertTrue("$text not in $texts", texts.contains(text))
        }
        assertTrue(texts.toString(), texts.any { Regex("""\d{4}\.\d{2}\.\d{2} 23:59""").matches(it) })
        // The deposit rows' labels and the notice read as texts, not as their keys.
        assertTrue(texts.toString(), texts.containsAll(listOf("Account holder", "Amount", "Deposit deadline", "Copy deposit information")))
        assertTrue(texts.toString(), texts.none { it.startsWith("Order vaccount") || it == "Deposit notice content" })

        assertTrue(shownViews(screen.window.decorView).any { composeTap(it, account) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(account, clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }
}
