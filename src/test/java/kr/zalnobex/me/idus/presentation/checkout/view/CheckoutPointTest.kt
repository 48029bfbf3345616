package kr.zalnobex.me.idus.presentation.checkout.view

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import host.ServerTest
import host.waitFor
import host.shownViews
import host.signInDemo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The checkout's discount row (the held coupon the order uses; points typed and applied lower the total) and the price section below it. */
@RunWith(RobolectricTestRunner::class)
class CheckoutPointTest : ServerTest() {

    @Test
    fun theDiscountRowShowsTheCouponAndAppliesPoints() {
        signInDemo()
        val screen = openWalletCheckout()
        waitFor(screen, "the discount row shows no coupon") { texts -> texts.any { "Welcome coupon" in it } }
        waitFor(screen, "the coupon is not taken off the total") { texts -> texts.any { "65,000" in it } }
        waitFor(screen, "the coupon's discount is not printed as a price") { texts -> texts.contains("Welcome coupon 3,000원") }
        // The discount row's labels with their values: the coupons held, the chosen coupon's discount, the points held.
        waitFor(screen, "the discount row's labels show no values") { texts ->
            texts.getOrNull(texts.indexOf("Coupon discount") + 1) == "1 coupons" &&
                texts.getOrNull(texts.indexOf("Discount price") + 1) == "Welcome coupon 3,000원" &&
                texts.getOrNull(texts.indexOf("Points you have") + 1) == "1,500P"
        }
        // 500 of the user's 1,500 points typed into the point input and applied.
        shownViews(screen.window.decorView).filterIsInstance<EditText>().first().setText("500")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.clickableOf(shownViews(screen.window.decorView).first { it is TextView && it !is EditText && it.text.toString() == screen.getString(R.string.id_pointDiscountAllBtn) }).performClick()
        waitFor(screen, "the points are not taken off the total") { texts -> texts.any { "64,500" in it } }
        // The input now holds the applied points, with its cancel button.
        waitFor(screen, "the point input does not show the applied points") { texts -> texts.contains(screen.getString(R.string.cancel)) }
        // The price section at the end of the list: its lines with the points taken off.
        val list = shownViews(screen.window.decorView).filterIsInstance<RecyclerView>().first()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor(screen, "the price section shows no points line") { texts -> texts.contains("Points") && texts.contains("-500원") }
        waitFor(screen, "the price section's total is not printed as a price") { texts -> texts.contains("64,500원") }
    }
}
