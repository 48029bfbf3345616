package kr.zalnobex.me.idus.presentation.home.recommend.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import anniversary.AnniversarySection
import app.anniversary.ui.AnniversaryViewHolder
import app.dispatch7.HomeRecommendAdapter
import host.ServerTest
import host.composeTap
import host.composeTexts
import host.nextStarted
import host.shownViews
import host.signInDemo
import host.waitFor
import host.homeRowOf
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeAnniversaryRowTest : ServerTest() {

    @Test
    fun theAnniversaryUnitShowsTheUsersAnniversariesItsTitleOpensTheListAndItCanBeHiddenForToday() {
        signInDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.rv_home)!!
        val adapter = list.adapter as HomeRecommendAdapter
        // The template's anniversary unit (api/v1/home/units/anniversaries) is drawn by its compose row.
        var row: View? = null
        waitFor("the home tab shows no anniversary row") {
            row = homeRowOf<AnniversarySection, AnniversaryViewHolder>(list)
            row != null && rowTexts(row!!).contains("Jisoo Kim's birthday")
        }
        // One card fills the row's width at a time: the nearest anniversary, with its days left.
        val shown = rowTexts(row!!)
        assertTrue(shown.toString(), shown.containsAll(listOf("Upcoming anniversaries", "Don't show today", "Jisoo Kim's birthday")))
        assertTrue(shown.toString(), shown.any { it.matches(Regex("D-\\d+|D-Day")) })

        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        assertTrue(composeTapIn(row!!, "Upcoming anniversaries"))
        assertEquals(AnniversaryListActivity::class.java.name, nextStarted().component?.className)

        // "Don't show today" hides the unit (its slot becomes a placeholder) until tomorrow.
        assertTrue(composeTapIn(row!!, "Don't show today"))
        waitFor("the anniversary row stays after stop watching today") {
            adapter.differ.currentList.none { it is AnniversarySection }
        }
    }

    private fun rowTexts(row: View): List<String> = shownViews(row).flatMap { composeTexts(it) }

    private fun composeTapIn(row: View, text: String): Boolean = shownViews(row).any { composeTap(it, text) }
}
