package kr.zalnobex.me.idus.presentation.cart.coupon.view

import android.app.Activity
import host.ServerTest
import host.show
import host.startedFrom
import host.tap
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The cart's coupon screen: a coupon chosen there and applied with the screen's apply button goes back to the cart,
 * which loads itself with it and shows the artist coupon's discount in the group's order info and its totals. The screen
 * is tall enough to show the two mugs' rows, their group's order info and the totals at once.
 */
@Config(qualifiers = "w360dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class CouponMasterApplyTest : ServerTest() {

    @Test
    fun aChosenCouponIsAppliedInTheCart() {
        // Two mugs of Hana Ceramics (25,200원 and 24,000원): the group reaches its 10% coupon's 30,000원.
        val cart = openCartWith("prod-mug-blue", "prod-mug-white")
        waitFor(cart, "the cart shows no order info row") { it.containsAll(listOf("Products 49,200원", "Artist coupon 0원")) }

        // The order info row's coupon button opens the coupon screen (the cart's coupon launcher).
        tap(cart, "Apply coupon")
        val started = startedFrom(cart, CouponMasterActivity::class.java)
        val screen = show(CouponMasterActivity::class.java, started)
        waitFor(screen, "the coupon screen lists no usable coupon") { it.containsAll(listOf("Hana Ceramics 10% off", "4,920원")) }
        tap(screen, "Hana Ceramics 10% off")
        waitFor(screen, "the choice priced no discount") { it.contains("Coupon discount 4,920원") }
        tap(screen, "Coupon discount 4,920원")
        waitFor("the coupon screen did not close") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // The screen's result reaches the cart's launcher: the cart loads itself with the chosen coupon.
        shadowOf(cart).receiveResult(started, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        waitFor(cart, "the cart shows no applied coupon") { it.containsAll(listOf("Artist coupon -4,920원", "Order total 47,280원")) }
        // The cart's totals under the groups take the coupon off too.
        waitFor(cart, "the cart's totals show no payment") { texts ->
            texts.filter { it.isNotEmpty() }.let { it.getOrNull(it.indexOf("Total payment") + 1) == "47,280원" }
        }
    }
}
