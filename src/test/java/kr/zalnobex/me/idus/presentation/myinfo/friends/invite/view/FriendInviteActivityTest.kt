package kr.zalnobex.me.idus.presentation.myinfo.friends.invite.view

import android.content.Intent
import host.ServerTest
import host.nextStarted
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.myinfo.friends.rank.view.FriendInviteRankActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import user.session.UserSession

@RunWith(RobolectricTestRunner::class)
class FriendInviteActivityTest : ServerTest() {

    @Test
    fun theInvitePageShowsTheUsersCodeAndFriendsAndItsRankButtonOpensTheRanking() {
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, name = "Demo Buyer", email = "demo@example.com",
            userId = "demo@example.com", accessToken = "token-user-demo"))
        // Started as the my-info tab's "Invite friend" row starts it (MyInformationFragment, Action.ReferralAction).
        val app = RuntimeEnvironment.getApplication()
        val invite = Robolectric.buildActivity(FriendInviteActivity::class.java, Intent(app, FriendInviteActivity::class.java)).setup().get()
        // The stand-in's invite page for the user: the code of the share row, the coupon prices and the friends who joined.
        waitFor(invite, "the invite page did not show the user's code") { "DEMO7001" in it && "5,000원" in it }
        waitFor(invite, "the status does not show the friend who joined") { texts ->
            texts.indexOf("Joined").let { it >= 0 && texts[it + 1] == "1" }
        }
        // The rank button opens the ranking.
        tap(invite, invite.getString(kr.zalnobex.me.idus.R.string.idCl_referralRankTitle))
        val started = nextStarted()
        assertEquals(FriendInviteRankActivity::class.java.name, started.component?.className)
        val rank = Robolectric.buildActivity(FriendInviteRankActivity::class.java, started).setup().get()
        // The users ranked by the friends who joined with their code, and the user's own rank.
        waitFor(rank, "the ranking did not show") { "Mina Park" in it && "Demo Buyer" in it }
        waitFor(rank, "the ranking's order or the user's rank is wrong") { texts ->
            texts.indexOf("Mina Park") < texts.indexOf("Demo Buyer") && texts.first { t -> t.isNotEmpty() && t.all(Char::isDigit) } == "2"
        }
    }
}
