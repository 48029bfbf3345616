package kr.zalnobex.me.idus.presentation.checkout.view

import android.os.Looper
import android.widget.TextView
import host.ServerTest
import host.waitFor
import host.shownViews
import host.signInDemo
import org.junit.Assert.assertEquals
import org.junit.Test
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The checkout's delivery row opens the address book (the order's address chosen), which lists the user's addresses. */
@RunWith(RobolectricTestRunner::class)
class CheckoutAddressTest : ServerTest() {

    @Test
    fun theDeliveryRowOpensTheAddressBook() {
        signInDemo()
        val screen = openWalletCheckout()
        waitFor(screen, "the checkout shows no address") { texts -> texts.contains("12 Sample-ro, Mapo-gu, Seoul 3rd floor") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.clickableOf(shownViews(screen.window.decorView).first { it is TextView && it.text.toString() == "12 Sample-ro, Mapo-gu, Seoul 3rd floor" }).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(screen).nextStartedActivityForResult?.intent
        assertEquals(ShippingAddressListActivity::class.java.name, started?.component?.className)
        assertEquals("801", started!!.getStringExtra(ShippingAddressListActivity.PRE_SELECTED_ADDRESS_ID))
        // The address book it opens lists the stand-in's addresses of the user.
        val book = Robolectric.buildActivity(ShippingAddressListActivity::class.java, started).setup().visible().get()
        waitFor(book, "the address book shows no address") { texts -> texts.containsAll(listOf("Demo Buyer (Home)", "010-0000-7001", "12 Sample-ro, Mapo-gu, Seoul 3rd floor")) }
    }
}
