package kr.zalnobex.me.idus.v2.membership.views

import host.ServerTest
import host.show
import host.signInMina
import host.startedFrom
import host.waitFor
import kr.zalnobex.me.idus.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The VIP club page of a member (the stand-in's Mina Park), started as the join screen starts it for a member: it
 * shows the member's plan, period and next payment; its payment history image opens the history of the payments.
 */
@RunWith(RobolectricTestRunner::class)
class MemberShipActivityTest : ServerTest() {

    @Test
    fun aMembersClubPageShowsThePlanAndItsHistoryImageOpensThePayments() {
        signInMina()
        val club = show(MemberShipActivity::class.java)
        waitFor(club, "the club page did not show the member's plan") {
            "Monthly VIP" in it && "2026-12-01 ~ 2026-12-31" in it && "Next payment on 2027-01-01: 3,300 won" in it
        }
        checkNotNull(club.findViewById<android.view.View>(R.id.img_benefit_obi)).performClick()
        val history = show(MemberShipHistoryActivity::class.java, startedFrom(club, MemberShipHistoryActivity::class.java))
        waitFor(history, "the history did not list the payments, latest first") {
            it == listOf("Monthly VIP", "2026-12-01", "3,300 won", "Monthly VIP", "2026-11-01", "3,300 won")
        }
    }
}
