package kr.zalnobex.me.idus.presentation.recommendation.ad.view

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import home.showroom.adapter.ShowroomItem
import home.showroom.adapter.ShowroomViewHolder
import host.ServerTest
import host.clickableOf
import host.nextStarted
import host.shownViews
import host.signInDemo
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home recommendation row's More opens the ad session list, which shows the recommended products. */
@RunWith(RobolectricTestRunner::class)
class AdRecommendationListActivityTest : ServerTest() {

    @Test
    fun theRecommendationRowsMoreListsTheSessionRecommendations() {
        signInDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.rv_home)!!
        val adapter = list.adapter as app.dispatch7.HomeRecommendAdapter
        waitFor("the home tab lists no recommendation row") { adapter.differ.currentList.any { it is ShowroomItem } }
        list.scrollToPosition(adapter.differ.currentList.indexOfFirst { it is ShowroomItem })
        val more = {
            shownViews(main.window.decorView).firstOrNull {
                it is TextView && it.text.toString() == "More" && list.findContainingViewHolder(it) is ShowroomViewHolder
            }
        }
        waitFor("the recommendation row shows no More") { more() != null }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit

        // Past the click throttle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(more()!!).performClick()
        val intent = nextStarted()
        assertEquals(AdRecommendationListActivity::class.java.name, intent.component?.className)
        assertEquals("SESSION", intent.getStringExtra("adRecommendationType"))

        val screen = Robolectric.buildActivity(AdRecommendationListActivity::class.java, intent).setup().get()
        waitFor(screen, "the ad session list shows no products") { "Butter cookie box" in it && "Green side plate" in it }
    }
}
