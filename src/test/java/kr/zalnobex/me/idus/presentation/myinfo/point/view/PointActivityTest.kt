package kr.zalnobex.me.idus.presentation.myinfo.point.view

import android.content.Intent
import android.widget.TextView
import host.ServerTest
import host.shownViews
import host.waitFor
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import user.session.UserSession

@RunWith(RobolectricTestRunner::class)
class PointActivityTest : ServerTest() {

    @Test
    fun thePointRowsScreenShowsTheUsablePointsAboveTheUsersPointHistoryWithItsStyledAmounts() {
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, name = "Demo Buyer", email = "demo@example.com", accessToken = "token-user-demo"))
        // Started as the my-info tab's Point row starts it (PointNavigation).
        val app = RuntimeEnvironment.getApplication()
        val points = Robolectric.buildActivity(PointActivity::class.java, Intent(app, PointActivity::class.java)).setup().get()
        fun texts() = shownViews(points.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        waitFor("the point history (latest first) did not show") { "Review reward" in texts() }
        // The amounts come as coloured HTML parts: the row shows their text, not the tags.
        waitFor("the amount shows as ${texts()}") { "+800P" in texts() }
        // The header row above the history: the usable points of the user's dashboard.
        waitFor("the header shows ${texts().take(6)}") { texts().take(2) == listOf(points.getString(kr.zalnobex.me.idus.R.string.b3_point_usable), "1,500P") }
    }
}
