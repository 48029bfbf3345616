package kr.zalnobex.me.idus.presentation.gift.detail.received.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import host.ServerTest
import host.composeTap
import host.composeTexts
import host.shownViews
import host.waitFor
import host.textsWithCompose
import host.signInDemo
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReceivedGiftDetailActivityTest : ServerTest() {

    @Test
    fun theReceivedAndTheSentGiftShow() {
        signInDemo()
        // As the gift list's received row starts it.
        val received = Robolectric.buildActivity(ReceivedGiftDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ReceivedGiftDetailActivity::class.java).putExtra("order_number", "G26120501")).setup().get()
        val card = listOf("1 gifts", "Mina Park", "Happy birthday! Enjoy the cookies.", "Butter cookie box", "Sol Bakery", "• Box of 12")
        waitFor("the received gift's detail shows ${textsWithCompose(received)}") { textsWithCompose(received).containsAll(card) }
        // The product's inquiry button opens the message room with its artist.
        val content = shownViews(received.window.decorView).first { composeTexts(it).contains("Inquiry") }
        assert(composeTap(content, "Inquiry"))
        shadowOf(Looper.getMainLooper()).idle()
        val room = shadowOf(received).nextStartedActivity ?: throw AssertionError("the inquiry opened nothing")
        assertEquals(MessageListActivity::class.java.name, room.component?.className)
        assertEquals("artist-sol", room.getStringExtra("ARTIST_UUID"))

        // As the gift list's sent row starts it (PrilaRenActivity.Launcher).
        val sent = Robolectric.buildActivity(PrilaRenActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PrilaRenActivity::class.java).putExtra("order_number", "G26121001")).setup().get()
        val rows = listOf("Gift to Jisoo Kim", "Hana Ceramics", "White stoneware mug", "Capacity / 350 ml", "For your new desk.",
            "Payment info")
        waitFor("the sent gift's detail shows ${textsWithCompose(sent)}") { textsWithCompose(sent).containsAll(rows) }
        // Its payment's price rows below the title (the product amount, the product, the total), at the list's end.
        val list = shownViews(sent.window.decorView).filterIsInstance<RecyclerView>().first()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val prices = listOf("Product amount", "White stoneware mug x 1", "Total payment", "24,000원")
        waitFor("the sent gift's payment shows ${textsWithCompose(sent)}") { textsWithCompose(sent).containsAll(prices) }
    }
}
