package kr.zalnobex.me.idus.v2.membership.views

import host.routedTo
import host.ServerTest
import host.show
import host.signInDemo
import host.tap
import host.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The my-info D+ membership row's link (the stand-in's configuration hands out `idus://client/membership`), routed as
 * the row opens it: the VIP club join screen shows the policies, the first one selected, and a tap selects another.
 */
@RunWith(RobolectricTestRunner::class)
class MemberShipJoinActivityTest : ServerTest() {

    @Test
    fun theMembershipLinkOpensTheJoinScreenWithThePoliciesAndATapSelectsOne() {
        signInDemo()
        // Routed from a screen, as my info's row routes its configured link (MyInformationFragment.openScheme).
        val started = routedTo("idus://client/membership", MemberShipJoinActivity::class.java)
        val join = show(MemberShipJoinActivity::class.java, started)
        val monthly = "Free shipping on every order and 3% extra points, billed 3,300 won each month."
        waitFor(join, "the join screen did not show the policies") {
            "Join the VIP club" in it && "Monthly VIP" in it && "Yearly VIP" in it && monthly in it
        }
        tap(join, "Yearly VIP")
        waitFor(join, "the yearly policy was not selected") { it.any { text -> text.startsWith("The monthly benefits for a whole year") } && monthly !in it }
    }
}
