package kr.jalveren.clazz.offline.client.ui.booking.views

import android.content.Intent
import android.os.Looper
import host.ServerTest
import host.startedFrom
import host.waitFor
import host.clickableOf
import host.signInDemo
import kr.jalveren.clazz.offline.client.api.model.checkout.CheckoutInfo
import kr.jalveren.clazz.offline.client.ui.checkout.views.CheckoutActivity
import kr.jalveren.clazz.offline.client.ui.detail.views.DetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReservationActivityTest : ServerTest() {

    @Test
    fun reserveOnTheClassDetailLeadsThroughDayTimeAndPersonsToTheCheckout() {
        signInDemo()
        // As the class lists and the offline class home open a class.
        val detail = Robolectric.buildActivity(DetailActivity::class.java,
            DetailActivity.createIntent(RuntimeEnvironment.getApplication(), 501)).setup().get()
        waitFor(detail, "Wheel throwing for beginners")
        clickableOf(waitFor(detail, "Reserve")).performClick()
        val started = startedFrom(detail, ReservationActivity::class.java)
        assertEquals(501, started.getIntExtra("id", -1))

        val booking = Robolectric.buildActivity(ReservationActivity::class.java, started).setup().get()
        clickableOf(waitFor(booking, "24")).performClick()
        waitFor(booking, "2026-12-24")
        waitFor(booking, "4 seats left")
        clickableOf(waitFor(booking, "10:00 - 12:00")).performClick()
        // The persons step: two persons booked; the stand-in's order sheet opens the checkout.
        clickableOf(waitFor(booking, "+")).performClick()
        waitFor(booking, "2 persons")
        clickableOf(waitFor(booking, "Book now")).performClick()
        var checkout: Intent? = null
        repeat(100) {
            checkout = checkout ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (checkout == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(50)
            }
        }
        assertEquals(CheckoutActivity::class.java.name, checkout?.component?.className)
        val sheet = checkout!!.getParcelableExtra<CheckoutInfo>("paymentInfo")!!
        assertEquals(2, sheet.eduReservePerson)
        assertEquals("2026-12-24", sheet.eduDate)
        val pay = Robolectric.buildActivity(CheckoutActivity::class.java, checkout).setup().get()
        waitFor(pay, "2026-12-24 10:00, 2 persons")
        waitFor(pay, "Payment price: 99,000 won")
        // The payment requests send the booker that the checkout shows.
        waitFor(pay, "Booker: Demo Buyer (01012345678)")
        val booker = pay.viewModel.buildPaymentRequest().reserveInfo
        assertEquals("Demo Buyer" to "01012345678", booker?.reserveName to booker?.reserveCellphone)
    }
}
