package app.ui.main

import android.os.Looper
import android.widget.TextView
import host.ServerTest
import host.clickableOf
import host.nextStarted
import host.shownViews
import host.signInMina
import host.startMain
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EventBottomSheetDialogTest : ServerTest() {

    @Test
    fun theMainScreenShowsTheUsersEventInItsSheetWhoseButtonOpensTheEventsLink() {
        // The stand-in's user with bottom-sheet events (users.json mina: an offer for the blue glaze mug, shown first, and a coupon offer).
        signInMina()
        val main = startMain()
        var sheet: EventBottomSheetDialog? = null
        waitFor("the main screen shows no event sheet") {
            sheet = (ShadowDialog.getLatestDialog() as? EventBottomSheetDialog)?.takeIf { it.isShowing }
            sheet != null && texts(sheet!!).contains("A mug for your winter mornings")
        }
        assertTrue(texts(sheet!!).toString(), texts(sheet!!).containsAll(listOf("The Blue glaze mug is 10% off this week", "See the mug")))

        // Its button opens the event's link: the product's detail.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        val button = shownViews(sheet!!.window!!.decorView).first { it is TextView && it.text.toString() == "See the mug" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(button).performClick()
        val next = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, next.component?.className)
        val extras = next.extras!!
        assertTrue(extras.toString(), extras.keySet().any { extras.get(it) == "prod-mug-blue" })

        // Closing the sheet takes the next queued event out and shows it: the user's coupon offer, with its coupon row.
        val first = sheet!!
        assertEquals(601L, main.mainViewModel.userEventRecord?.eventId)
        first.dismiss()
        waitFor("closing the sheet shows no next event") {
            sheet = (ShadowDialog.getLatestDialog() as? EventBottomSheetDialog)?.takeIf { it.isShowing }
            sheet != null && sheet !== first && texts(sheet!!).contains("Coupons for VIP members")
        }
        assertFalse(first.isShowing)
        assertTrue(texts(sheet!!).toString(), texts(sheet!!).containsAll(listOf("Coupon available", "Open the coupon box")))
        assertEquals(602L, main.mainViewModel.userEventRecord?.eventId)
        // That was the last one: closing it leaves none.
        sheet!!.dismiss()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(main.mainViewModel.userEventRecord)

        // The coupon row's text (EventSaved, handled as ClickMainItemEvent) stops the event for today and closes its sheet.
        val coupon = sheet!!.viewModel
        val again = EventBottomSheetDialog(main, coupon).apply { show() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(shownViews(again.window!!.decorView).first { it is TextView && it.text.toString() == "Coupon available" }).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(again.isShowing)
        assertFalse(main.mainViewModel.todayStopWatching.shouldShow(coupon.watchingId))
    }
}
