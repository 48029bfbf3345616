package kr.zalnobex.me.idus.v2.presentation.myinfo.membership.view

import host.routedTo
import host.ServerTest
import host.signInDemo
import host.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The user grade link (the my-info profile's grade button): the grade screen shows the user's grade from the stand-in's
 * membership level, what is missing to the next one and the grade table.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipGradeActivityTest : ServerTest() {

    @Test
    fun theUserGradeLinkOpensTheGradeScreenWithTheUsersGradeAndTheGradeTable() {
        signInDemo()
        // Routed from a screen, as my info's grade button routes its link (MyInformationFragment.openScheme).
        val started = routedTo("idus://client/usergrade", MembershipGradeActivity::class.java)
        val grade = Robolectric.buildActivity(MembershipGradeActivity::class.java, started).setup().visible().get()
        waitFor(grade, "the grade screen did not show the grade table") {
            "Until the next grade" in it && listOf("Baby", "Bear", "Silver", "Gold").all { name -> name in it } && "5% points" in it
        }
    }
}
