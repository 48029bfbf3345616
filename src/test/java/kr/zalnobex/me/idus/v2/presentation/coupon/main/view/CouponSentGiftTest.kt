package kr.zalnobex.me.idus.v2.presentation.coupon.main.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import host.ServerTest
import host.composeTap
import host.composeTexts
import host.shownViews
import host.signInDemo
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The coupon box's Sent tab: it lists the coupon gift the demo user sent (the stand-in's sent gifts) as pending, and its
 * "Cancel send coupon" asks to confirm and takes the gift back (PATCH coupon-gift/<uuid>/cancel): the row then shows it
 * cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class CouponSentGiftTest : ServerTest() {

    @Test
    fun theSentTabListsThePendingGiftAndItsCancelTakesItBack() {
        signInDemo()
        // My info's "My coupon" row starts the coupon box with a plain intent (CouponNavigation).
        val box = Robolectric.buildActivity(CouponActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CouponActivity::class.java)).setup().visible().get()
        tap(box, box.getString(R.string.sent_coupon))
        val pending = box.getString(R.string.sent_coupon_status_pending)
        waitFor("the sent gift is not listed") { shownTexts(box).containsAll(listOf("Welcome coupon", pending)) }

        // The app's clock moves past the buttons' click throttle first, as a finger comes later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shownViews(box.window.decorView).first { composeTap(it, box.getString(R.string.cancel_send_coupon)) }
        waitFor("no confirm dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(box.getString(R.string.cancel_sent_coupon_dialog_message),
            confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val cancelled = box.getString(R.string.sent_coupon_status_cancel)
        waitFor("the gift does not show cancelled") { shownTexts(box).contains(cancelled) && !shownTexts(box).contains(pending) }
    }

    private fun shownTexts(screen: CouponActivity): List<String> = shownViews(screen.window.decorView).flatMap { composeTexts(it) }
}
