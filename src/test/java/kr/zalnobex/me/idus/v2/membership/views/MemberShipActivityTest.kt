package kr.zalnobex.me.idus.v2.membership.views

import api2.AccountApi
import app.message2.ErrorInterceptor
import host.ServerTest
import host.routedTo
import host.show
import host.signInMina
import host.startedFrom
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import network.RestClients
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import user.session.UserSession
import java.util.Base64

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

    @Test
    fun theMembershipLinkHandsASignedInMemberOnToTheClubPage() {
        // Mina signs in with e-mail as the log-in screen does: the stand-in's answer (is_vip_club) stored as the session user.
        val api = Retrofit.Builder().baseUrl(server.url()).addCallAdapterFactory(ErrorInterceptor())
            .addConverterFactory(RestClients.moshiConverter()).build().create(AccountApi::class.java)
        val answer = api.signInWithPassword(SignUpMethod.LoginUserTypeEmail, "mina@example.com",
            Base64.getUrlEncoder().encodeToString("mina1234!".toByteArray()), "", null, null, "android").blockingGet()
        UserSession.UserInfoAccess.saveSignInResponse(answer.item!!)
        // The D+ membership link opens the join screen, which goes on to the club page for a member.
        val join = show(MemberShipJoinActivity::class.java, routedTo("idus://client/membership", MemberShipJoinActivity::class.java))
        val club = show(MemberShipActivity::class.java, startedFrom(join, MemberShipActivity::class.java))
        assertTrue(join.isFinishing)
        waitFor(club, "the club page did not show the member's plan") { "Monthly VIP" in it && "Manage membership" in it }
    }
}
