package kr.zalnobex.me.idus.presentation.myinfo.point.view

import android.content.Intent
import android.widget.TextView
import host.ServerTest
import host.shownViews
import host.tap
import host.waitFor
import host.texts
import host.signInDemo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PointActivityTest : ServerTest() {

    @Test
    fun thePointRowsScreenShowsTheUsablePointsAboveTheUsersPointHistoryWithItsStyledAmountsAndAFilterChipReloadsIt() {
        signInDemo()
        // Started as the my-info tab's Point row starts it (PointNavigation).
        val app = RuntimeEnvironment.getApplication()
        val points = Robolectric.buildActivity(PointActivity::class.java, Intent(app, PointActivity::class.java)).setup().get()
        waitFor("the point history (latest first) did not show") { "Review reward" in texts(points) }
        // The amounts come as coloured HTML parts: the row shows their text, not the tags.
        waitFor("the amount shows as ${texts(points)}") { "+800P" in texts(points) }
        // Above them the history's filter chips (a chip reloads the history with its filter), then the header row:
        // the usable points of the user's dashboard.
        waitFor("the filter chips show ${texts(points).take(3)}") { texts(points).take(3) == listOf("All", "Earned", "Used") }
        waitFor("the header shows ${texts(points).take(6)}") { texts(points).take(5).drop(3) == listOf(points.getString(kr.zalnobex.me.idus.R.string.b3_point_usable), "1,500P") }
        tap(points, "Used")
        waitFor("the Used chip shows ${texts(points)}") { "Review reward" !in texts(points) && "-300P" in texts(points) }
    }
}
