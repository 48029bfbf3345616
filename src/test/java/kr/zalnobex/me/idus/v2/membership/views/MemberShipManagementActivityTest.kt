package kr.zalnobex.me.idus.v2.membership.views

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import host.ServerTest
import host.show
import host.signInMina
import host.startedFrom
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.membership.benefit.view.MembershipBenefitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The VIP club management screen of a member (the stand-in's Mina Park), opened from the club page's manage button:
 * it shows the member's plan; its terminate button opens the benefit screen before ending the membership; its
 * auto-renewal switch opens the benefit screen before turning auto-renewal off, whose end button turns it off on the
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MemberShipManagementActivityTest : ServerTest() {

    @Test
    fun theClubPagesManageButtonOpensThePlanWhoseSwitchTurnsAutoRenewalOff() {
        signInMina()
        val club = show(MemberShipActivity::class.java)
        waitFor(club, "the club page did not show the member's plan") { "Monthly VIP" in it }
        checkNotNull(club.findViewById<View>(R.id.tv_vip_manage)).performClick()
        val management = show(MemberShipManagementActivity::class.java, startedFrom(club, MemberShipManagementActivity::class.java))
        waitFor(management, "the management screen did not show the member's plan") {
            "Monthly VIP" in it && "2026-12-01 ~ 2026-12-31" in it && "Next payment on 2027-01-01: 3,300 won" in it &&
                "Change to Yearly VIP" in it && "End my membership" in it
        }
        val switch = checkNotNull(management.findViewById<SwitchCompat>(R.id.switch_auto_renewal))
        assertTrue(switch.isChecked)

        checkNotNull(management.findViewById<View>(R.id.action_button)).performClick()
        val terminate = startedFrom(management, MembershipBenefitActivity::class.java)
        assertEquals(true, terminate.getBooleanExtra("key_from_terminate", false))

        // A finger on the switch (the start run's tap): it does not flip, the benefit screen for turning auto-renewal
        // off opens.
        tap(switch)
        val renewalOff = startedFrom(management, MembershipBenefitActivity::class.java)
        assertEquals(false, renewalOff.getBooleanExtra("key_from_terminate", true))
        assertTrue(switch.isChecked)

        val benefit = show(MembershipBenefitActivity::class.java, renewalOff)
        waitFor(benefit, "the benefit screen did not show its button") { "Turn auto-renewal off" in it }
        checkNotNull(benefit.findViewById<View>(R.id.tv_membership_benefit_period_button)).performClick()
        waitFor("the benefit screen did not close") { benefit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(benefit).resultCode)
        shadowOf(management).receiveResult(renewalOff, shadowOf(benefit).resultCode, shadowOf(benefit).resultIntent)

        waitFor(management, "the management screen did not show auto-renewal off") {
            "Auto-renewal is off: the membership ends on its end date." in it && !switch.isChecked
        }
        assertTrue(read("api/v4/me/vip-club", "user-mina").contains("\"is_auto_renewal\":false"))
    }
}
