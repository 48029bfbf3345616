package kr.zalnobex.me.idus.presentation.gift.list.container

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import host.clickableOf
import host.shownViews
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import host.ServerTest
import host.signInDemo

@RunWith(RobolectricTestRunner::class)
class GiftListActivityTest : ServerTest() {

    @Test
    fun theReceivedGiftShowsAndOpensItsDetail() {
        // The demo user signed in, as the e-mail sign-in stores it.
        signInDemo()
        // As my info's "Gift list" row starts it: no extras, so the received tab.
        val intent = Intent(RuntimeEnvironment.getApplication(), GiftListActivity::class.java)
        val screen = Robolectric.buildActivity(GiftListActivity::class.java, intent).setup().get()
        val expected = listOf("Mina Park", "2026-12-05", "Waiting to be received", "Butter cookie box")
        var giver: View? = null
        var shown = emptyList<String>()
        for (i in 0 until 100) {
            val texts = shownViews(screen.window.decorView).filterIsInstance<TextView>()
            shown = texts.map { it.text.toString() }
            if (shown.containsAll(expected)) {
                giver = texts.first { it.text.toString() == "Mina Park" }
                break
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        if (giver == null) throw AssertionError("the gift list shows $shown")
        // The row's click listener drops taps within 500 ms of the clock's start, as a phone's debounce would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(giver).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(screen).nextStartedActivity ?: throw AssertionError("tapping the gift opened nothing")
        assertEquals(ReceivedGiftDetailActivity::class.java.name, next.component?.className)
        assertEquals("G26120501", next.getStringExtra("order_number"))
    }
}
