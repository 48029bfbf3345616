package kr.zalnobex.me.idus.presentation.giftcard.detail.sent.view

import android.content.Intent
import android.widget.TextView
import host.ServerTest
import host.shownViews
import host.waitFor
import host.signInDemo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SentGiftCardDetailActivityTest : ServerTest() {

    @Test
    fun theSentCardShowsItsTakerMessageAndPaymentRows() {
        signInDemo()
        // As the gift card list's Sent tab starts it for a tapped card.
        val intent = Intent(RuntimeEnvironment.getApplication(), SentGiftCardDetailActivity::class.java)
            .putExtra("gift_card_sent_order_id", "GC26121402")
        val screen = Robolectric.buildActivity(SentGiftCardDetailActivity::class.java, intent).setup().get()
        fun shown() = shownViews(screen.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        val detail = listOf("Birthday card", "30,000원", "Jisoo Kim", "01098765432", "Happy birthday, Jisoo!", "C26121402", "Payment info")
        waitFor("the sent card's detail shows ${shown()}") { shown().containsAll(detail) }
        // The payment rows: the card's section with its child row, then the total.
        waitFor("the payment rows show ${shown()}") { shown().containsAll(listOf("Gift card", "Total payment")) }
    }
}
