package kr.zalnobex.me.idus.presentation.search.main.view

import host.ServerTest
import host.signInDemo
import host.tap
import host.waitFor
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchReviewUnitTest : ServerTest() {

    @Test
    fun theResultsShowTheReviewKeywordUnitAndAKeywordShowsItsProducts() {
        signInDemo()
        val screen = searchFor("ceramics")
        waitFor(screen) { texts -> "Total 3" in texts }
        (screen.findViewById<RecyclerView>(R.id.rv_search)!!.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(2, 0)
        // After the first row: the unit's headline, its keyword chips (home.json "review_keywords") and the first
        // keyword's product with the review that names it.
        waitFor(screen) { texts ->
            "What buyers say about ceramics" in texts && listOf("glaze", "gift", "dishwasher").all { it in texts } &&
                texts.any { "The glaze is even softer in daylight." in it }
        }
        // A keyword's chip asks api/v4/srp/review-unit: its products replace the unit's list.
        tap(screen, "gift")
        waitFor(screen) { texts ->
            texts.any { "Bought two as a gift" in it } && texts.none { "The glaze is even softer in daylight." in it }
        }
    }
}
