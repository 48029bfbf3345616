package kr.zalnobex.me.idus.v2.membership.views

import host.signInAs
import android.content.Intent
import host.ServerTest
import host.waitFor
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The VIP club page of a member (the stand-in's Mina Park), started as the join screen starts it for a member: it
 * shows the member's plan, period and next payment; its payment history image opens the history of the payments.
 */
@RunWith(RobolectricTestRunner::class)
class MemberShipActivityTest : ServerTest() {

    @Test
    fun aMembersClubPageShowsThePlanAndItsHistoryImageOpensThePayments() {
        signInAs("user-mina", 7002, "Mina Park", "mina@example.com")
        val app = RuntimeEnvironment.getApplication()
        val club = Robolectric.buildActivity(MemberShipActivity::class.java, Intent(app, MemberShipActivity::class.java)).setup().visible().get()
        waitFor(club, "the club page did not show the member's plan") {
            "Monthly VIP" in it && "2026-12-01 ~ 2026-12-31" in it && "Next payment on 2027-01-01: 3,300 won" in it
        }
        checkNotNull(club.findViewById<android.view.View>(R.id.img_benefit_obi)).performClick()
        val started = shadowOf(club).nextStartedActivity
        assertEquals(MemberShipHistoryActivity::class.java.name, started?.component?.className)
        val history = Robolectric.buildActivity(MemberShipHistoryActivity::class.java, started).setup().visible().get()
        waitFor(history, "the history did not list the payments, latest first") {
            it == listOf("Monthly VIP", "2026-12-01", "3,300 won", "Monthly VIP", "2026-11-01", "3,300 won")
        }
    }
}
