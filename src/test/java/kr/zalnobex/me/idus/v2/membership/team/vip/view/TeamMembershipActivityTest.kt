package kr.zalnobex.me.idus.v2.membership.team.vip.view

import host.signInAs
import android.content.Intent
import host.ServerTest
import host.waitFor
import kr.zalnobex.me.idus.v2.membership.views.MemberShipActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A team VIP member's club page (the stand-in's Sora Lee, who leads a team) hands on to the team VIP screen, which
 * shows the team's members (the user first, marked leader, with remove buttons for the others and invite slots),
 * the saved points and the VIP plan, and the leave button.
 */
@RunWith(RobolectricTestRunner::class)
class TeamMembershipActivityTest : ServerTest() {

    @Test
    fun aTeamVipMembersClubPageOpensTheTeamScreenWithItsMembersAndSections() {
        signInAs("user-sora", 7003, "Sora Lee", "sora@example.com")
        val app = RuntimeEnvironment.getApplication()
        val club = Robolectric.buildActivity(MemberShipActivity::class.java, Intent(app, MemberShipActivity::class.java)).setup().get()
        var started: Intent? = null
        waitFor("the club page did not hand on to the team screen") { shadowOf(club).nextStartedActivity?.also { started = it } != null }
        assertEquals(TeamMembershipActivity::class.java.name, started?.component?.className)
        val team = Robolectric.buildActivity(TeamMembershipActivity::class.java, started).setup().visible().get()
        waitFor(team, "the team screen did not show the team") {
            "Sora Lee's team" in it && it.indexOf("Sora Lee") < it.indexOf("Jun Park") && "Leader" in it && "Remove" in it &&
                it.count { text -> text == "Invite a member" } == 2 && "4,200 P" in it && "Yearly VIP" in it && "Leave the team" in it
        }
    }
}
