package kr.zalnobex.me.idus.presentation.search.main.view

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import host.ServerTest
import host.waitFor
import host.tap
import host.signInDemo
import kr.zalnobex.me.idus.v2.presentation.common.filter.views.FilterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A filter chosen for the search results reloads them with one related keywords row: the new answer's. */
@RunWith(RobolectricTestRunner::class)
class SearchFilterRelatedKeywordTest : ServerTest() {

    @Test
    fun theFilteredResultsShowTheirRelatedKeywordsOnce() {
        signInDemo()
        // As the main screen's search bar starts it; the keyword typed and searched as the search home does.
        val screen = searchFor("wallet")
        waitFor(screen) { texts -> "Black long wallet" in texts && "long wallet" in texts && "Filter" in texts }
        tap(screen, "Filter")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val request = shadowOf(screen).nextStartedActivityForResult ?: throw AssertionError("the filter chip opened no screen")
        assertEquals(FilterActivity::class.java.name, request.intent.component!!.className)

        // The filter screen's answer (result 300 with its query, as its Apply hands it back): under 54,000원.
        shadowOf(screen).receiveResult(request.intent, 300, Intent().putExtra("query_string", "price_lt=54000"))
        val texts = waitFor(screen) { texts -> "Total 1" in texts && "Brown card wallet" in texts && "Black long wallet" !in texts }
            .map { (it as TextView).text.toString() }
        // The answer's one related keyword, in one row: the earlier answer's keywords are gone.
        assertEquals(listOf("card wallet"), texts.filter { it.endsWith(" wallet") && it.split(" ").size == 2 })
    }
}
