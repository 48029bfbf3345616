package kr.zalnobex.me.idus.presentation.cart.main.view

import host.ServerTest
import host.shownViews
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.shipping.ShippingDateCalendarDialog
import kr.zalnobex.me.idus.presentation.common.shipping.ShippingDateSelectedHandler
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CartDesiredShipDateTest : ServerTest() {

    @Test
    fun theArtistsShippingDateRowOpensTheCalendarAndTheChosenDateIsKept() {
        // Sol Bakery bakes to a desired-ship schedule (artists.json "desired_ship"): its cart group has the date row.
        val cart = openCartWith("prod-cookie-box")
        waitFor("the cart shows no shipping date row: ${texts(cart)}") { "Choose a date" in texts(cart) }

        // The row opens the schedule's calendar (its click listener takes taps half a second apart); its Done confirms
        // the chosen day (three days from today).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shownViews(cart.window.decorView).first { it.id == R.id.cl_shipping_departure_date }.performClick()
        var dialog: ShippingDateCalendarDialog? = null
        waitFor("the row opened no calendar") {
            dialog = cart.supportFragmentManager.findFragmentByTag(ShippingDateCalendarDialog.TAG) as ShippingDateCalendarDialog?
            dialog?.dialog?.isShowing == true
        }
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }.time
        ShippingDateSelectedHandler(dialog!!.args).invoke(day)

        // The confirm writes the artist's date (api/v4/cart/desired-ship): the stand-in's cart answer carries it.
        val kept = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(day)
        waitFor("the stand-in kept no date") { post("api/v1/shopping-bag/list", "{}").contains("\"date\":\"$kept\"") }
        // The cart loads again: its row and the floating copy of the group's header above the list show the chosen day,
        // with no "Choose a date" left.
        waitFor("the cart still shows the old date: ${texts(cart)}") { "Choose a date" !in texts(cart) }
    }
}
