package kr.zalnobex.me.idus.v2.membership.benefit.view

import android.content.Intent
import host.ServerTest
import host.show
import host.signInMina
import host.waitFor
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The membership benefit screen of a monthly member (the stand-in's Mina Park) before ending the membership: it shows
 * the benefit info for the termination (the change-to-yearly block, the benefits until the end date with the end
 * button, the cancel notice); the keep button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipBenefitActivityTest : ServerTest() {

    @Test
    fun aMonthlyMembersBenefitScreenShowsTheBenefitsAndKeepCloses() {
        signInMina()
        val intent = Intent(RuntimeEnvironment.getApplication(), MembershipBenefitActivity::class.java).putExtra("key_from_terminate", true)
        val screen = show(MembershipBenefitActivity::class.java, intent)
        waitFor(screen, "the benefit screen did not show the member's benefit info") {
            "Before you go, Mina Park" in it && "Change to yearly" in it && "Benefits until 2026-12-31" in it &&
                "End the membership" in it && "Keep my benefits" in it
        }
        checkNotNull(screen.findViewById<android.view.View>(R.id.tv_membership_benefit_keep)).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertTrue("the keep button did not close the screen", screen.isFinishing)
    }
}
