package kr.zalnobex.me.idus.presentation.giftcard.list.container

import android.content.Intent
import android.widget.TextView
import host.ServerTest
import host.shownViews
import host.tap
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.view.ReceivedGiftCardDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GiftCardListActivityTest : ServerTest() {

    @Test
    fun theReceivedCardShowsOnceAndOpensItsDetail() {
        signInDemo()
        // As my info's "Giftcard list" row starts it: the received list.
        val intent = Intent(RuntimeEnvironment.getApplication(), GiftCardListActivity::class.java)
            .putExtra("gift_card_list_type", GiftCardListType.RECEIVED)
        val screen = Robolectric.buildActivity(GiftCardListActivity::class.java, intent).setup().get()
        fun shown() = shownViews(screen.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        val row = listOf("2026-12-12", "Mina Park", "Waiting to be accepted", "20,000원", "Thank you card")
        waitFor("the gift card list shows ${shown()}") { shown().containsAll(row) }
        // The resume's reload replaces the first page instead of adding it a second time.
        assertEquals(1, shown().count { it == "Mina Park" })
        tap(screen, "Mina Park")
        val next = shadowOf(screen).nextStartedActivity ?: throw AssertionError("tapping the card opened nothing")
        assertEquals(ReceivedGiftCardDetailActivity::class.java.name, next.component?.className)
        assertEquals("GC26121201", next.getStringExtra("gift_card_received_order_id"))
    }
}
