package kr.zalnobex.me.idus.presentation.giftcard.point.view

import android.content.Intent
import android.widget.TextView
import host.ServerTest
import host.nextStarted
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

@RunWith(RobolectricTestRunner::class)
class DorveZoActivityTest : ServerTest() {

    @Test
    fun theAcceptedCardOpensTheGiftCardPointWithItsAmount() {
        signInDemo()
        // The received card's detail, as the gift card list starts it.
        val intent = Intent(RuntimeEnvironment.getApplication(), ReceivedGiftCardDetailActivity::class.java)
            .putExtra("gift_card_received_order_id", "GC26121201")
        val detail = Robolectric.buildActivity(ReceivedGiftCardDetailActivity::class.java, intent).setup().get()
        fun shown(screen: android.app.Activity) = shownViews(screen.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        waitFor("the card's accept button shows ${shown(detail)}") { "Receive gift card" in shown(detail) }
        tap(detail, "Receive gift card")
        waitFor("the accepted card shows ${shown(detail)}") { "See gift card points" in shown(detail) }
        tap(detail, "See gift card points")
        val next = nextStarted()
        assertEquals(DorveZoActivity::class.java.name, next.component?.className)
        val point = Robolectric.buildActivity(DorveZoActivity::class.java, next).setup().get()
        waitFor("the gift card point shows ${shown(point)}") { shown(point).containsAll(listOf("20,000P", "Gift card from Mina Park")) }
    }
}
