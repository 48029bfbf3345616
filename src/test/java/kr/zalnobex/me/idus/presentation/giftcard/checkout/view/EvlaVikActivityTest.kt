package kr.zalnobex.me.idus.presentation.giftcard.checkout.view

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import host.ServerTest
import host.nextStarted
import host.shownViews
import host.tap
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EvlaVikActivityTest : ServerTest() {

    @Test
    fun theOrderSheetShowsTheAmountsAndCardsAndTakesAChoice() {
        signInDemo()
        // As the gift card checkout link's handler (GiftCardQualaVikHandler) starts it.
        val intent = Intent(RuntimeEnvironment.getApplication(), EvlaVikActivity::class.java)
        val screen = Robolectric.buildActivity(EvlaVikActivity::class.java, intent).setup().get()
        fun shown() = shownViews(screen.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        // The sections under their titles (the message cards, the amounts, the message, the receiver).
        val sheet = listOf(
            "Message card", "Thank you!", "Happy birthday!", "Amount", "10,000원", "30,000원", "50,000원", "Message",
            "Receiver information", "Credit card", "Pay 10,000원"
        )
        waitFor("the order sheet shows ${shown()}") { shown().containsAll(sheet) }
        // Choosing an amount and a message card reaches the total and the message field.
        tap(screen, "30,000원")
        tap(screen, "Happy birthday!")
        fun hints() = shownViews(screen.window.decorView).filterIsInstance<TextView>().map { it.hint?.toString() }
        waitFor("the choice shows ${shown()} ${hints()}") { "Pay 30,000원" in shown() && "Happy birthday!" in hints() }
        // The order summary's two amount lines print the chosen amount as the amount buttons do.
        waitFor("the summary shows ${shown()}") { shown().count { it == "30,000원" } == 3 }
        // Each of the summary's amounts follows its title.
        val summary = shown()
        assertEquals("30,000원", summary.getOrNull(summary.indexOf("Payment amount") + 1))
        assertEquals("30,000원", summary.getOrNull(summary.indexOf("Gift card amount") + 1))
    }

    @Test
    fun payPlacesTheGiftCardOrderAndOpensThePaymentPage() {
        signInDemo()
        val intent = Intent(RuntimeEnvironment.getApplication(), EvlaVikActivity::class.java)
        val screen = Robolectric.buildActivity(EvlaVikActivity::class.java, intent).setup().get()
        fun field(hint: String) = shownViews(screen.window.decorView).filterIsInstance<EditText>().first { it.hint?.toString() == hint }
        waitFor("the order sheet shows no receiver fields") { shownViews(screen.window.decorView).any { it is TextView && it.text.toString() == "Pay 10,000원" } }
        field("Phone number without dashes").setText("01098765432")
        field("Enter a name").setText("Jisoo Kim")
        tap(screen, "Pay 10,000원")
        // The gift card order is placed waiting for payment; the payment screen opens the stand-in's page, which takes none.
        val payment = nextStarted()
        assertEquals(PaymentWebActivity::class.java.name, payment.component!!.className)
        val url = payment.getStringExtra("key_url").orEmpty()
        assertTrue("the payment opens $url", url.startsWith(server.url() + "payment/pg?order_number=C"))
        val page = read(url.removePrefix(server.url()))
        assertTrue(page, page.contains("10,000원") && page.contains("The payment is not completed."))
    }
}
