package kr.zalnobex.me.idus.v2.membership.views

import android.widget.TextView
import host.ServerTest
import host.startedFrom
import host.show
import host.signInDemo
import host.tap
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * A paid join: the join screen's policy button opens the payment screen of that policy (its title, price and period)
 * with the user's saved cards;
 * pay asks for the last check, whose confirm sends the join to the stand-in's payment service, which answers unpaid:
 * the screen shows the service's message and stays.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipPaymentActivityTest : ServerTest() {

    @Test
    fun theJoinButtonOpensThePaymentWhoseUnpaidAnswerShows() {
        signInDemo()
        // The join screen as the D+ membership row's link opens it (MemberShipJoinActivity.start).
        val join = show(MemberShipJoinActivity::class.java,
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MemberShipJoinActivity::class.java)
                .putExtra("key_deeplink_uri", "idus://client/membership"))
        waitFor(join, "the join screen did not show the policies") { "Join monthly for 3,300 won" in it }
        tap(join, "Join monthly for 3,300 won")
        val started = startedFrom(join, MembershipPaymentActivity::class.java)
        assertEquals(11, started.getIntExtra("key_id", -1))

        val payment = show(MembershipPaymentActivity::class.java, started)
        waitFor(payment, "the payment screen did not show the policy and the cards") {
            "Monthly VIP" in it && "3,300 won a month" in it && "1 month" in it && "Visa" in it && "4111********1111" in it
        }
        tap(payment, "Pay")
        val check = ShadowDialog.getLatestDialog()
        val message = shownTexts(check.window!!.decorView)
        assert("Pay 3,300 won and join Monthly VIP?" in message) { "no last check: $message" }
        host.clickableOf(check.window!!.decorView.findViewWithText("Ok")).performClick()
        waitFor("the unpaid answer did not show") {
            val latest = ShadowDialog.getLatestDialog()
            latest !== check && "The payment was not made. Check your card and try again." in shownTexts(latest.window!!.decorView)
        }
        assert(!payment.isFinishing) { "the screen closed on an unpaid join" }
    }

    private fun shownTexts(root: android.view.View) = host.shownViews(root).filterIsInstance<TextView>().map { it.text.toString() }

    private fun android.view.View.findViewWithText(text: String): android.view.View =
        host.shownViews(this).first { it is TextView && it.text.toString() == text }
}
