package kr.zalnobex.me.idus.presentation.checkout.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import host.ServerTest
import host.waitFor
import host.shownViews
import host.signInDemo
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The address book opened from the checkout: a row's Select and the choose button give the order that address. */
@RunWith(RobolectricTestRunner::class)
class CheckoutAddressChoiceTest : ServerTest() {

    @Test
    fun theChosenAddressBecomesTheOrdersAddress() {
        signInDemo()
        post("api/v1/user/addresses", """{"delivery_name":"Demo Office","alias":"Office","phone":"010-0000-7002","postal_code":"06236","address":"5 Teheran-ro, Gangnam-gu, Seoul","address_detail":"8th floor","is_default":false}""")
        val screen = openWalletCheckout()
        waitFor(screen, "the checkout shows no address") { it.contains("12 Sample-ro, Mapo-gu, Seoul 3rd floor") }
        tap(screen, "12 Sample-ro, Mapo-gu, Seoul 3rd floor")
        val started = shadowOf(screen).nextStartedActivityForResult!!.intent
        val book = Robolectric.buildActivity(ShippingAddressListActivity::class.java, started).setup().visible().get()
        // Each row: the name with its alias, the phone and the street address.
        waitFor(book, "the address book does not list the office") {
            it.containsAll(listOf("Demo Buyer (Home)", "12 Sample-ro, Mapo-gu, Seoul 3rd floor", "Demo Office (Office)", "5 Teheran-ro, Gangnam-gu, Seoul 8th floor"))
        }
        // The office row's Select (the rows are the default address, then the office), then the choose button.
        val selects = shownViews(book.window.decorView).filter { it is TextView && it.text.toString() == "Select" }
        assertEquals(2, selects.size)
        host.clickableOf(selects[1]).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The choose button is enabled while an address is checked (a phone's touch reaches only an enabled button).
        val choose = shownViews(book.window.decorView).first { it is TextView && it.text.toString() == "Select shipping address" }
        assertTrue("the choose button is disabled", choose.isEnabled)
        tap(book, "Select shipping address")
        assertTrue("the address book did not close", book.isFinishing)
        val result = shadowOf(book).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(book).resultCode)
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, result)
        waitFor(screen, "the checkout does not show the chosen address") { it.contains("5 Teheran-ro, Gangnam-gu, Seoul 8th floor") }
    }

    private fun tap(screen: Activity, text: String) {
        val view: View = shownViews(screen.window.decorView).first { it is TextView && it.text.toString() == text }
        host.clickableOf(view).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
